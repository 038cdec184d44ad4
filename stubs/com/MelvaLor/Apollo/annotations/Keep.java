// Stands in for the player SDK's keep annotation (com.MelvaLor.Apollo.annotations), not served:
// it marks classes that a shrinker must keep.
package com.MelvaLor.Apollo.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Keep {
}
