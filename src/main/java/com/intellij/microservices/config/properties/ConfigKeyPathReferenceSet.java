/*
 * Splits a key element's text at dots into one ConfigKeyPathEnumReference per segment, each
 * holding its text range and index. The set holds the settings every reference reads back through
 * it (initial key and value classes, enum-map flag, key-value delimiter), and references reach
 * earlier segments by index into the shared array.
 */
package com.intellij.microservices.config.properties;

import com.intellij.microservices.config.ConfigKeyPathReference;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One reference for each dot-separated segment of a key element's text, empty ones included.
 */
public class ConfigKeyPathReferenceSet {
  private final @Nullable PsiClass myInitialKeyClass;
  private final @Nullable PsiClass myInitialValueClass;
  private final boolean myEnumMapKey;
  private final char myKeyValueDelimiter;
  private final Reference[] myReferences;

  public ConfigKeyPathReferenceSet(@NotNull PsiElement element, @Nullable PsiClass initialKeyClass, @Nullable PsiClass initialValueClass,
                                   boolean enumMapKey, char keyValueDelimiter) {
    myInitialKeyClass = initialKeyClass;
    myInitialValueClass = initialValueClass;
    myEnumMapKey = enumMapKey;
    myKeyValueDelimiter = keyValueDelimiter;
    // The -1 limit keeps trailing empty segments, so "a." yields "a" and "" and the text after the
    // last dot still gets a reference.
    String[] segments = element.getText().split("\\.", -1);
    myReferences = new Reference[segments.length];
    int start = 0;
    for (int i = 0; i < segments.length; i++) {
      // Ranges are relative to the element text: for "ab..c" they are (0,2), (3,3) and (4,5),
      // skipping each dot.
      myReferences[i] = new ConfigKeyPathEnumReference(element, new TextRange(start, start + segments[i].length()), this, i);
      start += segments[i].length() + 1;
    }
  }

  /**
   * Returns the set's own array, the one getPrevious reads, so writing into it changes neighbour
   * lookups.
   */
  public Reference @NotNull [] getReferences() {
    return myReferences;
  }

  public abstract static class Reference extends PsiReferenceBase<PsiElement> implements ConfigKeyPathReference {
    private final ConfigKeyPathReferenceSet myReferenceSet;
    private final int myIndex;

    protected Reference(PsiElement element, TextRange textRange, ConfigKeyPathReferenceSet referenceSet, int index) {
      super(element, textRange);
      myReferenceSet = referenceSet;
      myIndex = index;
    }

    protected boolean isFirst() {
      return myIndex == 0;
    }

    /**
     * Valid only when isFirst() is false; on the first reference the index -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected Reference getPrevious() {
      return myReferenceSet.myReferences[myIndex - 1];
    }

    protected @Nullable PsiClass getInitialKeyClass() {
      return myReferenceSet.myInitialKeyClass;
    }

    protected @Nullable PsiClass getInitialValueClass() {
      return myReferenceSet.myInitialValueClass;
    }

    protected boolean isEnumMapKey() {
      return myReferenceSet.myEnumMapKey;
    }

    protected char getKeyValueDelimiter() {
      return myReferenceSet.myKeyValueDelimiter;
    }

    protected abstract @Nullable PsiClass getKeyClass();

    protected abstract @Nullable PsiClass getValueClass();
  }
}
