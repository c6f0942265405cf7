// Stand-in for the host IDE's project.
package com.intellij.openapi.project;

public class Project {
}
