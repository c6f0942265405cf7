// Stand-in for the host IDE's PSI tree utilities.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

public final class PsiTreeUtil {
  public static <T extends PsiElement> T getNonStrictParentOfType(PsiElement element, Class<T> aClass) {
    while (element != null && !aClass.isInstance(element)) element = element.getParent();
    return aClass.cast(element);
  }
}
