// Stand-in for the host IDE's icon flags.
package com.intellij.openapi.util;

public interface Iconable {
  int ICON_FLAG_VISIBILITY = 1;
}
