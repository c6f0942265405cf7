/*
 * Reads and edits dotted configuration keys such as server.port in one YAML document, mapping each
 * part onto a level of nested mappings. Lookup splits the key on dots and descends one mapping per
 * part. Each part is matched exactly or, failing that, through a relaxed name binder taken from
 * the module's meta config key manager. Creation finds the deepest existing prefix with the same
 * matching, builds the missing tail in a throwaway YAML file, splices it in inside a write
 * command, and then looks the key up again. Static walkers visit every key-value in document order
 * or in reverse.
 */
package com.intellij.microservices.config.yaml;

import com.intellij.microservices.config.MetaConfigKeyManager;
import com.intellij.microservices.config.MicroservicesConfigBundle;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.Processors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.yaml.YAMLElementGenerator;
import org.jetbrains.yaml.YAMLUtil;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLMapping;
import org.jetbrains.yaml.psi.YAMLPsiElement;
import org.jetbrains.yaml.psi.YAMLScalar;
import org.jetbrains.yaml.psi.YAMLValue;

public class ConfigYamlAccessor {
  /**
   * Null when the context element lies outside any YAML document; the public instance methods then
   * return null or an empty list.
   */
  private final @Nullable YAMLDocument myDocument;
  private final @Nullable Module myModule;
  private final MetaConfigKeyManager myManager;

  public ConfigYamlAccessor(@Nullable YAMLDocument document, @Nullable Module module, @NotNull MetaConfigKeyManager metaConfigKeyManager) {
    myDocument = document;
    myModule = module;
    myManager = metaConfigKeyManager;
  }

  public ConfigYamlAccessor(@Nullable YAMLDocument document, @NotNull MetaConfigKeyManager metaConfigKeyManager) {
    this(document, null, metaConfigKeyManager);
  }

  public ConfigYamlAccessor(PsiElement context, @NotNull MetaConfigKeyManager metaConfigKeyManager) {
    this(PsiTreeUtil.getNonStrictParentOfType(context, YAMLDocument.class), metaConfigKeyManager);
  }

  private boolean isValid() {
    return myDocument != null;
  }

  @Nullable
  public YAMLKeyValue findExistingKey(@NotNull String qualifiedKey) {
    if (!isValid()) return null;
    // For a.b.c, part a is looked up in the top-level mapping, b in a's value, and so on. The
    // search returns null as soon as a part is missing or a value on the way is not a mapping.
    if (StringUtil.isEmptyOrSpaces(qualifiedKey)) return null;
    YAMLValue searchElement = myDocument.getTopLevelValue();
    List<String> key = StringUtil.split(qualifiedKey, ".");
    final MetaConfigKeyManager.ConfigKeyNameBinder binder = getBinder();

    for (int i = 0; i < key.size(); i++) {
      if (!(searchElement instanceof YAMLMapping)) {
        return null;
      }
      String subKey = key.get(i);
      YAMLKeyValue relaxedChild = findChildRelaxed((YAMLMapping)searchElement, subKey, binder);
      if (relaxedChild == null || i + 1 == key.size()) {
        return relaxedChild;
      }
      searchElement = relaxedChild.getValue();
    }
    throw new IllegalStateException("Should have returned from the loop '" + qualifiedKey + "'");
  }

  @NotNull
  private MetaConfigKeyManager.ConfigKeyNameBinder getBinder() {
    // A module is required, either given or found from the document; the assertion fails for a
    // document outside any module.
    final Module module = myModule != null ? myModule : ModuleUtilCore.findModuleForPsiElement(myDocument);
    assert module != null : "could not find module for accessor document";
    return myManager.getConfigKeyNameBinder(module);
  }

  @Nullable
  private static YAMLKeyValue findChildRelaxed(@NotNull YAMLMapping searchElement, String subKey,
                                               @NotNull MetaConfigKeyManager.ConfigKeyNameBinder binder) {
    // An exact key wins. Otherwise the first key-value in mapping order whose name the binder
    // matches to the part is returned.
    YAMLKeyValue directChild = searchElement.getKeyValueByKey(subKey);
    if (directChild != null) return directChild;
    for (YAMLKeyValue value : searchElement.getKeyValues()) {
      final String name = value.getName();
      if (name != null && binder.matchesPart(subKey, name)) {
        return value;
      }
    }
    return null;
  }

  @Nullable
  public YAMLKeyValue create(String qualifiedKey) throws IncorrectOperationException {
    if (!isValid()) return null;

    List<String> keyParts = StringUtil.split(qualifiedKey, ".");
    Runnable writeRunnable;
    final YAMLElementGenerator generator = YAMLElementGenerator.getInstance(myDocument.getProject());

    if (myDocument.getTopLevelValue() instanceof YAMLMapping) {
      YAMLMapping topMostExistingMapping = (YAMLMapping)myDocument.getTopLevelValue();
      YAMLKeyValue topMostExistingKey = null;
      int foundHierarchies = 0; // 0 means top level element only
      // Counts the matched parts. The walk stops at the first missing part, or at the next part
      // once a matched key's value is not a mapping; in that case topMostExistingMapping becomes
      // null while topMostExistingKey keeps that key.
      for (String subKey : keyParts) {
        if (topMostExistingMapping == null) break;
        topMostExistingKey = findChildRelaxed(topMostExistingMapping, subKey, getBinder());

        if (topMostExistingKey == null) break;
        topMostExistingMapping = ObjectUtils.tryCast(topMostExistingKey.getValue(), YAMLMapping.class);

        foundHierarchies++;
      }

      // Every part already exists, so there is nothing to create.
      if (foundHierarchies == keyParts.size()) {
        throw new IncorrectOperationException("key exists already: " + qualifiedKey + "\n" + myDocument.getText());
      }

      assert topMostExistingKey != null || topMostExistingMapping != null;
      int indent;
      // New keys go into the deepest existing mapping at its indent. When the deepest match has a
      // non-mapping value, the new chain is nested two spaces under that key and replaces its
      // value. For example, creating server.port in a document holding server: x matches server
      // with foundHierarchies 1, indents port under it, and setValue overwrites x.
      if (topMostExistingMapping != null) {
        indent = YAMLUtil.getIndentToThisElement(topMostExistingMapping);
      }
      else {
        indent = YAMLUtil.getIndentToThisElement(topMostExistingKey) + 2;
      }

      // Only the parts past the matched prefix are generated. Parsing them in a dummy file yields
      // real PSI that can be moved into the document.
      String chainedKey = YAMLElementGenerator.createChainedKey(keyParts.subList(foundHierarchies, keyParts.size()), indent);
      YAMLFile dummyFile = generator.createDummyYamlWithText(chainedKey);
      Collection<YAMLKeyValue> topLevelKeys = YAMLUtil.getTopLevelKeys(dummyFile);
      if (topLevelKeys.isEmpty()) {
        throw new IllegalStateException("no top level keys (" + chainedKey + "): " + myDocument.getText());
      }
      YAMLKeyValue dummyKeyValue = topLevelKeys.iterator().next();
      if (dummyKeyValue.getParentMapping() == null) {
        throw new IllegalStateException("no containing mapping for a kv (" + chainedKey + "): " + myDocument.getText());
      }

      if (topMostExistingMapping == null) {
        final YAMLKeyValue finalTopMostExistingKey = topMostExistingKey;
        writeRunnable = () -> finalTopMostExistingKey.setValue(dummyKeyValue.getParentMapping());
      }
      else {
        final YAMLMapping finalTopMostExistingMapping = topMostExistingMapping;
        writeRunnable = () -> finalTopMostExistingMapping.putKeyValue(dummyKeyValue);
      }
    }
    else {
      // Without a top-level mapping, the whole chain is built from indent 0. It is either added to
      // an empty document or replaces the existing top-level value.
      YAMLFile dummyFile = generator.createDummyYamlWithText(YAMLElementGenerator.createChainedKey(keyParts, 0));
      final YAMLValue dummyValue = dummyFile.getDocuments().get(0).getTopLevelValue();
      assert dummyValue != null;
      writeRunnable = () -> {
        if (myDocument.getTopLevelValue() == null) {
          myDocument.add(dummyValue);
        }
        else {
          myDocument.getTopLevelValue().replace(dummyValue);
        }
      };
    }

    // All changes happen in this one undoable write command; everything before it only reads the
    // tree.
    WriteCommandAction.runWriteCommandAction(myDocument.getProject(),
                                             MicroservicesConfigBundle.message("config.insert.key", qualifiedKey),
                                             null, writeRunnable, PsiFile.EMPTY_ARRAY);

    // The key is looked up again with the same relaxed matching, so the returned element is the
    // one now in the document.
    return findExistingKey(qualifiedKey);
  }

  /**
   * Returns all keys in form of `key`, `key.foo`, `key.foo.bar`
   */
  public List<YAMLKeyValue> getAllKeys() {
    if (!isValid()) return Collections.emptyList();
    List<YAMLKeyValue> allKeys = new ArrayList<>();
    Processor<YAMLKeyValue> collectProcessor = Processors.cancelableCollectProcessor(allKeys);
    processAllKeys(myDocument, collectProcessor);
    return allKeys;
  }

  /**
   * Walks depth-first in document order, passing each key-value to the processor before its nested
   * keys. Keys with scalar values are not descended into. Other elements, such as mappings and
   * sequences, are recursed into without being processed themselves. Returns false as soon as the
   * processor does, which stops the whole walk.
   */
  public static boolean processAllKeys(YAMLPsiElement start, Processor<? super YAMLKeyValue> processor) {
    List<YAMLPsiElement> children = start.getYAMLElements();

    for (YAMLPsiElement element : children) {
      if (element instanceof YAMLKeyValue) {
        final YAMLKeyValue yamlKeyValue = (YAMLKeyValue)element;
        YAMLValue value = yamlKeyValue.getValue();
        if (!processor.process(yamlKeyValue)) {
          return false;
        }
        if (value instanceof YAMLScalar) {
          continue; // scalars cannot be split on keys
        }
      }

      if (!processAllKeys(element, processor)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Mirrors processAllKeys, but children are visited last to first and nested keys before their
   * parent, so for a: {b: 1, c: 2} the order is c, b, a.
   */
  public static boolean processAllKeysReversed(YAMLPsiElement start, Processor<? super YAMLKeyValue> processor) {
    List<YAMLPsiElement> children = start.getYAMLElements();

    for (int i = children.size() - 1; i >= 0; i--) {
      YAMLPsiElement element = children.get(i);
      if (element instanceof YAMLKeyValue) {
        final YAMLKeyValue yamlKeyValue = (YAMLKeyValue)element;
        YAMLValue value = yamlKeyValue.getValue();
        if (!(value instanceof YAMLScalar) && !processAllKeysReversed(element, processor)) {
          return false;
        }
        if (!processor.process(yamlKeyValue)) {
          return false;
        }
      }
      else if (!processAllKeysReversed(element, processor)) {
        return false;
      }
    }

    return true;
  }
}
