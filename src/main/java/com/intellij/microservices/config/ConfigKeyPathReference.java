package com.intellij.microservices.config;

import org.jetbrains.annotations.NotNull;

/**
 * Reference from one segment of a dotted config key.
 */
public interface ConfigKeyPathReference {
  /**
   * Tells callers which kind of path segment this reference resolves.
   */
  @NotNull
  PathType getPathType();

  enum PathType {
    ENUM
  }
}
