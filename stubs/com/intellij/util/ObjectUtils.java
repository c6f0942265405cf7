// Stand-in for the host IDE's object utilities.
package com.intellij.util;

public final class ObjectUtils {
  public static <T> T tryCast(Object object, Class<T> aClass) {
    return aClass.isInstance(object) ? aClass.cast(object) : null;
  }
}
