// Stand-in for the host IDE's @NotNull annotation.
package org.jetbrains.annotations;

import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.*;

@Target({METHOD, PARAMETER, FIELD, TYPE_USE})
public @interface NotNull {
}
