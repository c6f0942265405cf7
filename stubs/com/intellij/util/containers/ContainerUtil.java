// Stand-in for the host IDE's container utilities.
package com.intellij.util.containers;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {
  public static <T> T find(T[] array, Predicate<? super T> condition) {
    return Arrays.stream(array).filter(condition).findFirst().orElse(null);
  }

  public static <T> T[] findAllAsArray(T[] array, Predicate<? super T> condition) {
    return Arrays.stream(array).filter(condition).toArray(size -> Arrays.copyOf(array, size));
  }

  public static <T, V> V[] map2Array(T[] array, Class<V> aClass, Function<? super T, ? extends V> mapper) {
    return Arrays.stream(array).map(mapper).toArray(size -> (V[])Array.newInstance(aClass, size));
  }
}
