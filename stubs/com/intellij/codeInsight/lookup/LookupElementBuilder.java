// Stand-in for the host IDE's completion item builder; no icons or presentation.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

public record LookupElementBuilder(Object object, String lookupString) implements LookupElement {
  public static LookupElementBuilder create(Object object, String lookupString) {
    return new LookupElementBuilder(object, lookupString);
  }

  /**
   * Drops the icon, unlike the IDE.
   */
  public LookupElementBuilder withIcon(Icon icon) {
    return this;
  }

  public LookupElementBuilder withPresentableText(String text) {
    return this;
  }

  @Override
  public String getLookupString() {
    return lookupString;
  }
}
