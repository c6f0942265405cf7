// Stand-in for the host IDE's completion item with a tail.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

public record TailTypeDecorator(LookupElement delegate, TailType tailType) implements LookupElement {
  public static LookupElement withTail(LookupElement element, TailType tailType) {
    return new TailTypeDecorator(element, tailType);
  }

  @Override
  public String getLookupString() {
    return delegate.getLookupString();
  }
}
