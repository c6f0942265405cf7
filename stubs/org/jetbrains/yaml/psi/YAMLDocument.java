// Stand-in for the host IDE's YAML document.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class YAMLDocument extends YAMLPsiElement {
  YAMLDocument(PsiFile file, YAMLValue value) {
    myParent = file;
    if (value != null) adopt(value);
  }

  public YAMLValue getTopLevelValue() {
    return getOnlyValue();
  }

  public void add(PsiElement element) {
    // Replaces any existing top-level value instead of appending a child.
    setOnlyChild((YAMLValue)element);
  }

  @Override
  public String getText() {
    YAMLValue value = getTopLevelValue();
    return value == null ? "" : value.getText();
  }
}
