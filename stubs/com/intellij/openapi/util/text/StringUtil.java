// Stand-in for the host IDE's string utilities.
package com.intellij.openapi.util.text;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class StringUtil {
  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.isBlank();
  }

  /**
   * Keeps empty inner parts; the IDE's split drops them.
   */
  public static List<String> split(String s, String separator) {
    return List.of(s.split(Pattern.quote(separator)));
  }

  public static String toLowerCase(String s) {
    return s.toLowerCase(Locale.ROOT);
  }
}
