// Stand-in for the host IDE's PSI element.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public abstract class PsiElement {
  protected PsiElement myParent;

  public PsiElement getParent() {
    return myParent;
  }

  public Project getProject() {
    return myParent.getProject();
  }

  public abstract String getText();
}
