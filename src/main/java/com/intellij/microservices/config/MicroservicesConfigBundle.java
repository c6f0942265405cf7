/*
 * Looks up a key in the messages.MicroservicesConfigBundle resource bundle and fills its
 * placeholders with MessageFormat; a missing key throws MissingResourceException.
 */
package com.intellij.microservices.config;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;

public final class MicroservicesConfigBundle {
  @NotNull
  public static String message(@NotNull String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle("messages.MicroservicesConfigBundle").getString(key), params);
  }
}
