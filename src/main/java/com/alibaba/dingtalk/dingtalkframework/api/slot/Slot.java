/*
 * Defines a runtime-retained annotation for methods that carries a required string value, an
 * optional description that is empty by default, and a SlotDefaultValue that defaults to EMPTY.
 */
package com.alibaba.dingtalk.dingtalkframework.api.slot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Slot {

    String description() default "";

    String value();

    SlotDefaultValue defaultValue() default SlotDefaultValue.EMPTY;
}
