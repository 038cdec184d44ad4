/*
 * Defines a runtime-retained annotation for types that carries a required string value and an
 * optional description, empty by default.
 */
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RegisterContainer {

    String value();

    String description() default "";

}
