// Stand-in for the host IDE's enum constant PSI.
package com.intellij.psi;

public class PsiEnumConstant extends PsiField {
  PsiEnumConstant(String name) {
    super(name);
  }
}
