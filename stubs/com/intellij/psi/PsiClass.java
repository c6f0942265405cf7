// Stand-in for the host IDE's Java class PSI, read by reflection.
package com.intellij.psi;

import java.util.Arrays;

public class PsiClass {
  private final Class<?> myClass;

  public PsiClass(Class<?> aClass) {
    myClass = aClass;
  }

  public String getQualifiedName() {
    return myClass.getCanonicalName();
  }

  public PsiField[] getFields() {
    return Arrays.stream(myClass.getDeclaredFields()).filter(field -> !field.isSynthetic())
      .map(field -> field.isEnumConstant() ? new PsiEnumConstant(field.getName()) : new PsiField(field.getName()))
      .toArray(PsiField[]::new);
  }
}
