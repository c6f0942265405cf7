/*
 * Command-line driver whose mode depends on whether the first argument is an existing file. For a
 * YAML file, each further argument is looked up or created as a dotted key through
 * ConfigYamlAccessor, then the edited text and every key name are printed. Otherwise the arguments
 * are an enum class name and a key text, and each segment's resolved field or unresolved message
 * is printed with its completion variants.
 */
package com.intellij.microservices.config;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.microservices.config.properties.ConfigKeyPathReferenceSet;
import com.intellij.microservices.config.yaml.ConfigYamlAccessor;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;

/**
 * Plays the host IDE's part (see README): a YAML file and keys, or an enum class name and a key text.
 */
public class ConfigExample {
  public static void main(String[] args) throws Exception {
    if (Files.isRegularFile(Path.of(args[0]))) {
      YAMLDocument document = new YAMLFile(null, new Module(), Files.readString(Path.of(args[0]))).getDocuments().get(0);
      ConfigYamlAccessor accessor = new ConfigYamlAccessor(document, new MetaConfigKeyManager() {
        @Override
        public ConfigKeyNameBinder getConfigKeyNameBinder(Module module) {
          // Names bind when equal after dropping hyphens and ignoring case, so "b-c" matches "bC".
          return (part, name) -> part.replace("-", "").equalsIgnoreCase(name.replace("-", ""));
        }
      });
      for (int i = 1; i < args.length; i++) {
        // Only missing keys are created; create returns the new key-value, whose name the tests
        // expect to be the last segment.
        System.out.println(args[i] + (accessor.findExistingKey(args[i]) != null ? ": found" : ": created " + accessor.create(args[i]).getName()));
      }
      System.out.println(document.getText() + "\nkeys: " + accessor.getAllKeys().stream().map(YAMLKeyValue::getName).toList());
      return;
    }
    PsiElement key = new YAMLFile(null, null, args[1]).getDocuments().get(0).getTopLevelValue();
    for (ConfigKeyPathReferenceSet.Reference reference : new ConfigKeyPathReferenceSet(key, new PsiClass(Class.forName(args[0])), null, false, '=').getReferences()) {
      PsiElement field = reference.resolve();
      System.out.print(reference.getValue() + " -> " + (field != null ? field.getText() : ((EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern()));
      for (Object variant : reference.getVariants()) {
        System.out.print(" | " + ((TailTypeDecorator)variant).getLookupString() + ((TailTypeDecorator)variant).tailType().insertedChar());
      }
      System.out.println();
    }
  }
}
