// Stand-in for the host IDE's PSI file.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public abstract class PsiFile extends PsiElement {
  public static final PsiFile[] EMPTY_ARRAY = new PsiFile[0];
  private final Project myProject;
  private final Module myModule;

  protected PsiFile(Project project, Module module) {
    myProject = project;
    myModule = module;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  /**
   * No such method on the IDE's PsiFile; returns the constructor's module.
   */
  public Module getModule() {
    return myModule;
  }
}
