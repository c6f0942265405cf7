// Stand-in for the host IDE's YAML block mapping.
package org.jetbrains.yaml.psi;

import java.util.List;

import org.jetbrains.yaml.YAMLUtil;

public class YAMLMapping extends YAMLValue {
  public List<YAMLKeyValue> getKeyValues() {
    return myChildren.stream().map(YAMLKeyValue.class::cast).toList();
  }

  public YAMLKeyValue getKeyValueByKey(String keyText) {
    return getKeyValues().stream().filter(keyValue -> keyValue.getName().equals(keyText)).findFirst().orElse(null);
  }

  public void putKeyValue(YAMLKeyValue keyValue) {
    // Moves a same-named key to the end; the IDE replaces it in place.
    myChildren.remove(getKeyValueByKey(keyValue.getName()));
    adopt(keyValue);
  }

  @Override
  public String getText() {
    String separator = "\n" + " ".repeat(YAMLUtil.getIndentToThisElement(this));
    return String.join(separator, getKeyValues().stream().map(YAMLKeyValue::getText).toList());
  }
}
