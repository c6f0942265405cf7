// Stand-in for the host IDE's YAML utilities.
package org.jetbrains.yaml;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.yaml.psi.*;

public final class YAMLUtil {
  public static int getIndentToThisElement(PsiElement element) {
    int indent = 0;
    for (PsiElement parent = element.getParent(); parent != null; parent = parent.getParent()) {
      // Counts two spaces per enclosing key-value; the IDE measures the text column.
      if (parent instanceof YAMLKeyValue) indent += 2;
    }
    return indent;
  }

  public static List<YAMLKeyValue> getTopLevelKeys(YAMLFile file) {
    YAMLValue value = file.getDocuments().get(0).getTopLevelValue();
    return value instanceof YAMLMapping mapping ? mapping.getKeyValues() : List.of();
  }
}
