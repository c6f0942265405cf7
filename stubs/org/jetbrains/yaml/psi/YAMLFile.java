// Stand-in for the host IDE's YAML file, parsed with SnakeYAML.
package org.jetbrains.yaml.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.*;

public class YAMLFile extends PsiFile {
  private final List<YAMLDocument> myDocuments = new ArrayList<>();

  public YAMLFile(Project project, Module module, String text) {
    super(project, module);
    for (Node node : new Yaml().composeAll(new StringReader(text))) {
      myDocuments.add(new YAMLDocument(this, toValue(node, text)));
    }
    if (myDocuments.isEmpty()) myDocuments.add(new YAMLDocument(this, null));
  }

  private static YAMLValue toValue(Node node, String text) {
    if (node instanceof MappingNode mappingNode) {
      YAMLMapping mapping = new YAMLMapping();
      for (NodeTuple tuple : mappingNode.getValue()) {
        YAMLKeyValue keyValue = mapping.adopt(new YAMLKeyValue(((ScalarNode)tuple.getKeyNode()).getValue()));
        YAMLValue value = toValue(tuple.getValueNode(), text);
        if (value != null) keyValue.adopt(value);
      }
      return mapping;
    }
    // Explicit nulls such as ~ leave no value, where the IDE keeps a scalar.
    if (Tag.NULL.equals(node.getTag())) return null;
    // Sequences also become scalars of their source text, not the IDE's sequence elements.
    return new YAMLScalar(text.substring(node.getStartMark().getIndex(), node.getEndMark().getIndex()));
  }

  public List<YAMLDocument> getDocuments() {
    return myDocuments;
  }

  @Override
  public String getText() {
    return String.join("\n---\n", myDocuments.stream().map(YAMLDocument::getText).toList());
  }
}
