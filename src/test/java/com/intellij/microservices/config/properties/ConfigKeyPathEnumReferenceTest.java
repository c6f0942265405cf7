/*
 * Tests enum segment references from ConfigKeyPathReferenceSet against a reflected nested enum:
 * relaxed resolution, completion variants with their tails, and the unresolved message with and
 * without a key class.
 */
package com.intellij.microservices.config.properties;

import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.microservices.config.ConfigKeyPathReference;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ConfigKeyPathEnumReferenceTest {
  enum Size {
    MIN_SIZE, MAX_SIZE;
    static final int BIG_LIMIT = 1;
  }

  private static final PsiClass SIZE = new PsiClass(Size.class);

  /**
   * Wraps the key in a parentless element and takes the reference at index, with no value class
   * and '=' as delimiter.
   */
  private static ConfigKeyPathEnumReference reference(String key, int index, PsiClass keyClass, boolean enumMapKey) {
    PsiElement element = new PsiElement() {
      @Override
      public String getText() {
        return key;
      }
    };
    return (ConfigKeyPathEnumReference)new ConfigKeyPathReferenceSet(element, keyClass, null, enumMapKey, '=').getReferences()[index];
  }

  /**
   * Renders each variant as its lookup string plus its tail char, such as "min-size.".
   */
  private static List<String> variants(ConfigKeyPathEnumReference reference) {
    return Arrays.stream(reference.getVariants()).map(TailTypeDecorator.class::cast)
      .map(variant -> variant.getLookupString() + variant.tailType().insertedChar()).toList();
  }

  @Test
  void resolvesEachSegmentInTheFirstSegmentsKeyClass() {
    String key = "max-size.MIN_SIZE.big-limit.BIG_LIMIT";
    assertEquals(ConfigKeyPathReference.PathType.ENUM, reference(key, 0, SIZE, false).getPathType());
    // "max-size" resolves to MAX_SIZE and "big-limit" to the static field BIG_LIMIT, while the
    // exactly spelled fourth segment gives null.
    assertEquals("MAX_SIZE", reference(key, 0, SIZE, false).resolve().getText());
    assertEquals("MIN_SIZE", reference(key, 1, SIZE, false).resolve().getText());
    assertEquals("BIG_LIMIT", reference(key, 2, SIZE, false).resolve().getText());
    assertNull(reference(key, 3, SIZE, false).resolve());
  }

  @Test
  void completesEnumConstantsWithDotOrDelimiterTail() {
    // The empty segment after the dot offers only the constants, lower-cased and hyphenated in
    // declaration order, with a dot tail, or the '=' delimiter when enumMapKey is set.
    assertEquals(List.of("min-size.", "max-size."), variants(reference("max-size.", 1, SIZE, false)));
    assertEquals(List.of("min-size=", "max-size="), variants(reference("", 0, SIZE, true)));
  }

  @Test
  void reportsUnresolvedSegmentWithItsClassWhenThereIsOne() {
    assertEquals("Cannot resolve enum key 'huge' in class " + Size.class.getCanonicalName(),
                 reference("huge", 0, SIZE, false).getUnresolvedMessagePattern());
    // Without a key class nothing resolves, nothing is offered and the message drops the class.
    ConfigKeyPathEnumReference noClass = reference("a.huge", 1, null, false);
    assertNull(noClass.resolve());
    assertEquals(0, noClass.getVariants().length);
    assertEquals("Cannot resolve enum key 'huge'", noClass.getUnresolvedMessagePattern());
  }
}
