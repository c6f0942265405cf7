// Stand-in for the host IDE's array constants.
package com.intellij.util;

public final class ArrayUtilRt {
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
}
