// Stand-in for the host IDE's Java field PSI.
package com.intellij.psi;

import javax.swing.Icon;

public class PsiField extends PsiElement {
  private final String myName;

  PsiField(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  @Override
  public String getText() {
    return myName;
  }

  public Icon getIcon(int flags) {
    return null;
  }
}
