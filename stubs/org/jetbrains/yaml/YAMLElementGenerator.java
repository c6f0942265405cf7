// Stand-in for the host IDE's YAML element generator.
package org.jetbrains.yaml;

import com.intellij.openapi.project.Project;

import java.util.List;

import org.jetbrains.yaml.psi.YAMLFile;

public final class YAMLElementGenerator {
  /**
   * Ignores the project; the IDE returns a project service.
   */
  public static YAMLElementGenerator getInstance(Project project) {
    return new YAMLElementGenerator();
  }

  public static String createChainedKey(List<String> keys, int indent) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < keys.size(); i++) {
      if (i > 0) result.append('\n').append(" ".repeat(indent + 2 * i));
      result.append(keys.get(i)).append(':');
    }
    return result.toString();
  }

  public YAMLFile createDummyYamlWithText(String text) {
    return new YAMLFile(null, null, text);
  }
}
