/*
 * Resolves one segment of a dotted configuration key path against the constants of an enum class,
 * and offers those constants for completion. The class to search is the initial key class for the
 * first segment; for any later segment it is passed down from the previous reference, so every
 * segment sees the same class as the one before it. Completion inserts a lowercase, dash-separated
 * form of each constant name, and resolution accepts either that form or the raw constant name,
 * ignoring case.
 */
package com.intellij.microservices.config.properties;

import com.intellij.codeInsight.TailType;
import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.microservices.config.ConfigKeyPathReference;
import com.intellij.microservices.config.MicroservicesConfigBundle;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiEnumConstant;
import com.intellij.psi.PsiField;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ConfigKeyPathEnumReference extends ConfigKeyPathReferenceSet.Reference implements EmptyResolveMessageProvider {
  ConfigKeyPathEnumReference(PsiElement element, TextRange textRange, ConfigKeyPathReferenceSet referenceSet, int index) {
    super(element, textRange, referenceSet, index);
  }

  @Override
  @NotNull
  public ConfigKeyPathReference.PathType getPathType() {
    return ConfigKeyPathReference.PathType.ENUM;
  }

  @Override
  public @Nullable
  PsiElement resolve() {
    // With no key class there is nothing to match, so the reference stays unresolved.
    PsiClass keyClass = getKeyClass();
    if (keyClass == null) return null;
    String enumText = getValue();

    // Returns the first matching field. An enum constant matches by its own name, ignoring case;
    // any field also matches by its sanitized name. For a constant MAX_SIZE, both "max_size" and
    // "MAX-SIZE" resolve to it.
    return ContainerUtil.find(keyClass.getFields(), candidate -> {
      if (candidate instanceof PsiEnumConstant && enumText.equalsIgnoreCase(candidate.getName())) {
        return true;
      }
      return enumText.equalsIgnoreCase(getSanitizedName(candidate));
    });
  }

  @Override
  public Object @NotNull [] getVariants() {
    PsiClass keyClass = getKeyClass();
    if (keyClass == null) return ArrayUtilRt.EMPTY_OBJECT_ARRAY;

    PsiField[] enumConstants = ContainerUtil.findAllAsArray(keyClass.getFields(), Conditions.instanceOf(PsiEnumConstant.class));

    // Each item inserts the sanitized name. When this segment is a map key, the item is followed
    // by the key-value delimiter; otherwise it is followed by a dot, so typing can continue with
    // the next segment.
    return ContainerUtil.map2Array(enumConstants, LookupElement.class, constant -> {
      String sanitizedFieldName = getSanitizedName(constant);
      LookupElementBuilder builder = LookupElementBuilder.create(constant, sanitizedFieldName)
        .withIcon(constant.getIcon(Iconable.ICON_FLAG_VISIBILITY))
        .withPresentableText(sanitizedFieldName);

      return TailTypeDecorator.withTail(builder, isEnumMapKey() ? TailType.createSimpleTailType(getKeyValueDelimiter()) : TailType.DOT);
    });
  }

  /**
   * Lowercases the name and turns underscores into dashes, so READ_TIMEOUT becomes read-timeout.
   */
  @NotNull
  private static String getSanitizedName(PsiField psiField) {
    return StringUtil.toLowerCase(psiField.getName()).replace('_', '-');
  }

  @Override
  @NotNull
  public String getUnresolvedMessagePattern() {
    PsiClass keyClass = getKeyClass();

    // When no key class is known, the class clause is left out of the message.
    String location = keyClass == null ? "" : MicroservicesConfigBundle.message("config.unresolved.key.in.class", keyClass.getQualifiedName());
    return MicroservicesConfigBundle.message("config.unresolved.enum.key", getValue(), location);
  }

  @Override
  protected @Nullable
  PsiClass getKeyClass() {
    // Recurses back through the previous references to the first segment, which supplies the
    // initial class, so enum segments never change the key or value class.
    return isFirst() ? getInitialKeyClass() : getPrevious().getKeyClass();
  }

  @Override
  protected @Nullable
  PsiClass getValueClass() {
    return isFirst() ? getInitialValueClass() : getPrevious().getValueClass();
  }

}
