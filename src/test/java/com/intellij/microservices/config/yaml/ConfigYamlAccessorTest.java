/*
 * Tests ConfigYamlAccessor with one shared module and a binder ignoring hyphens and case:
 * exact-then-relaxed lookup, creating missing key tails, and full and reversed key walks that stop
 * when the processor returns false.
 */
package com.intellij.microservices.config.yaml;

import com.intellij.microservices.config.MetaConfigKeyManager;
import com.intellij.openapi.module.Module;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ConfigYamlAccessorTest {
  private static final Module MODULE = new Module();
  private static final MetaConfigKeyManager MANAGER = new MetaConfigKeyManager() {
    @Override
    public ConfigKeyNameBinder getConfigKeyNameBinder(Module module) {
      // Fails if the accessor asks for a binder for any module but the one the document's file
      // holds.
      assertSame(MODULE, module);
      return (part, name) -> part.replace("-", "").equalsIgnoreCase(name.replace("-", ""));
    }
  };
  /**
   * Keys a to e: b and c under a, d under c, and e with no value.
   */
  private static final String TREE = "a:\n  b: 1\n  c:\n    d: 2\ne:";

  private static YAMLDocument document(String text) {
    return new YAMLFile(null, MODULE, text).getDocuments().get(0);
  }

  @Test
  void findsExactSegmentFirstThenThroughBinder() {
    ConfigYamlAccessor accessor = new ConfigYamlAccessor(document("a:\n  b-c: relaxed\n  bC: exact").getTopLevelValue(), MANAGER);
    // "bC" matches exactly although "b-c", listed first, also binds; "BC" has no exact match and
    // falls back to the first binder match, b-c.
    assertEquals("exact", accessor.findExistingKey("a.bC").getValue().getText());
    assertEquals("relaxed", accessor.findExistingKey("a.BC").getValue().getText());
    // A blank key, a path through bC's scalar and a null document each give null.
    assertNull(accessor.findExistingKey(" "));
    assertNull(accessor.findExistingKey("a.bC.d"));
    assertNull(new ConfigYamlAccessor((YAMLDocument)null, MANAGER).findExistingKey("a"));
  }

  @Test
  void createsOnlyTheMissingTailOnce() {
    YAMLDocument document = document("a:\n  b-c: 1\ne:\n  f: 2");
    ConfigYamlAccessor accessor = new ConfigYamlAccessor(document, MANAGER);
    // Reuses a and b-c through the binder and replaces b-c's scalar 1 with a mapping holding only
    // g.
    assertEquals("g", accessor.create("a.bC.g").getName());
    accessor.create("e.i.j");
    assertEquals("a:\n  b-c:\n    g:\ne:\n  f: 2\n  i:\n    j:", document.getText());
    // Every segment of A.bc.G now binds to an existing key, so creating it throws.
    assertThrows(IncorrectOperationException.class, () -> accessor.create("A.bc.G"));
    // An empty document or a scalar top-level value gets replaced by a new mapping.
    for (String text : List.of("", "scalar")) {
      document = document(text);
      new ConfigYamlAccessor(document, MANAGER).create("a.b");
      assertEquals("a:\n  b:", document.getText());
    }
  }

  @Test
  void listsAllKeysInPreOrder() {
    List<YAMLKeyValue> keys = new ConfigYamlAccessor(document(TREE), MANAGER).getAllKeys();
    assertEquals(List.of("a", "b", "c", "d", "e"), keys.stream().map(YAMLKeyValue::getName).toList());
  }

  @Test
  void walksReversedAndStopsWhenTheProcessorDoes() {
    assertEquals(List.of("e", "d", "c", "b", "a"), walk(true, 9));
    assertEquals(List.of("e", "d"), walk(true, 2));
    assertEquals(List.of("a", "b", "c", "d"), walk(false, 4));
  }

  private static List<String> walk(boolean reversed, int limit) {
    List<String> names = new ArrayList<>();
    Processor<YAMLKeyValue> processor = keyValue -> names.add(keyValue.getName()) && names.size() < limit;
    YAMLDocument document = document(TREE);
    // True only when all five keys are visited without the processor stopping, so only for a limit
    // above 5.
    assertEquals(limit > 5, reversed ? ConfigYamlAccessor.processAllKeysReversed(document, processor)
                                     : ConfigYamlAccessor.processAllKeys(document, processor));
    return names;
  }
}
