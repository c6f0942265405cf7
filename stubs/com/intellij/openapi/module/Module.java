// Stand-in for the host IDE's module.
package com.intellij.openapi.module;

public class Module {
}
