// Stand-in for the host IDE's unresolved reference message.
package com.intellij.codeInsight.daemon;

public interface EmptyResolveMessageProvider {
  String getUnresolvedMessagePattern();
}
