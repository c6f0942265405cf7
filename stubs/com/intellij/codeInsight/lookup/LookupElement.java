// Stand-in for the host IDE's completion item.
package com.intellij.codeInsight.lookup;

public interface LookupElement {
  String getLookupString();
}
