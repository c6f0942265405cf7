// Stand-in for the host IDE's reference to a range of an element's text.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> {
  private final T myElement;
  private final TextRange myRange;

  protected PsiReferenceBase(T element, TextRange range) {
    myElement = element;
    myRange = range;
  }

  public String getValue() {
    return myRange.substring(myElement.getText());
  }

  public abstract PsiElement resolve();

  public abstract Object[] getVariants();
}
