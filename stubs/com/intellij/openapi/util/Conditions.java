// Stand-in for the host IDE's conditions.
package com.intellij.openapi.util;

import java.util.function.Predicate;

public final class Conditions {
  public static <T> Predicate<T> instanceOf(Class<?> aClass) {
    return aClass::isInstance;
  }
}
