// Stand-in for the host IDE's YAML key-value; `key:` alone has a null value.
package org.jetbrains.yaml.psi;

import org.jetbrains.yaml.YAMLUtil;

public class YAMLKeyValue extends YAMLPsiElement {
  private final String myName;

  YAMLKeyValue(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public YAMLValue getValue() {
    return getOnlyValue();
  }

  public void setValue(YAMLValue value) {
    setOnlyChild(value);
  }

  /**
   * Casts, so a non-mapping parent throws; the IDE's returns null.
   */
  public YAMLMapping getParentMapping() {
    return (YAMLMapping)myParent;
  }

  @Override
  public String getText() {
    YAMLValue value = getValue();
    if (value == null) return myName + ":";
    return myName + (value instanceof YAMLMapping ? ":\n" + " ".repeat(YAMLUtil.getIndentToThisElement(value)) : ": ") + value.getText();
  }
}
