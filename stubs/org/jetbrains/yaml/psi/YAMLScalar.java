// Stand-in for the host IDE's YAML scalar.
package org.jetbrains.yaml.psi;

public class YAMLScalar extends YAMLValue {
  private final String myText;

  YAMLScalar(String text) {
    myText = text;
  }

  @Override
  public String getText() {
    return myText;
  }
}
