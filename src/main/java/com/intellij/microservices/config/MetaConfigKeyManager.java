package com.intellij.microservices.config;

import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;

/**
 * A framework's config keys; the framework's support hands it in.
 */
public abstract class MetaConfigKeyManager {
  @NotNull
  public abstract ConfigKeyNameBinder getConfigKeyNameBinder(@NotNull Module module);

  /**
   * Lets each framework decide, per module, when a key part matches a name.
   */
  public interface ConfigKeyNameBinder {
    boolean matchesPart(@NotNull String part, @NotNull String name);
  }
}
