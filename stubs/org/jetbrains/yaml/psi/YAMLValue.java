// Stand-in for the host IDE's YAML value.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;

public abstract class YAMLValue extends YAMLPsiElement {
  public void replace(PsiElement newElement) {
    ((YAMLPsiElement)myParent).setOnlyChild((YAMLValue)newElement);
  }
}
