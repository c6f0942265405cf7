// Stand-in for the host IDE's processor factory.
package com.intellij.util;

import java.util.Collection;

public final class Processors {
  public static <T> Processor<T> cancelableCollectProcessor(Collection<T> collection) {
    return t -> {
      collection.add(t);
      return true;
    };
  }
}
