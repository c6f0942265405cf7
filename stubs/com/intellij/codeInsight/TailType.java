// Stand-in for the host IDE's completion tail: the char inserted after an item.
package com.intellij.codeInsight;

public record TailType(char insertedChar) {
  public static final TailType DOT = new TailType('.');

  public static TailType createSimpleTailType(char c) {
    return new TailType(c);
  }
}
