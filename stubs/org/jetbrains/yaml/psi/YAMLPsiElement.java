// Stand-in for the host IDE's YAML PSI element, holding its children.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public abstract class YAMLPsiElement extends PsiElement {
  final List<YAMLPsiElement> myChildren = new ArrayList<>();

  /**
   * Returns the live child list; the IDE's builds a new list.
   */
  public List<YAMLPsiElement> getYAMLElements() {
    return myChildren;
  }

  <T extends YAMLPsiElement> T adopt(T child) {
    child.myParent = this;
    myChildren.add(child);
    return child;
  }

  void setOnlyChild(YAMLPsiElement child) {
    myChildren.clear();
    adopt(child);
  }

  YAMLValue getOnlyValue() {
    return myChildren.isEmpty() ? null : (YAMLValue)myChildren.get(0);
  }
}
