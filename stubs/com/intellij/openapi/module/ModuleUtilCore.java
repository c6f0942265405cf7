// Stand-in for the host IDE's module lookup.
package com.intellij.openapi.module;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

public final class ModuleUtilCore {
  /**
   * Reads the module given to the enclosing file's constructor, where the IDE asks the project's
   * file index.
   */
  public static Module findModuleForPsiElement(PsiElement element) {
    PsiFile file = PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class);
    return file == null ? null : file.getModule();
  }
}
