/*
 * Defines a deprecated, runtime-retained annotation for types that carries a required string value
 * and an optional description, empty by default.
 */
package com.alibaba.dingtalk.dingtalkframework.api.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RegisterActivityPlugin {

    String value();

    String description() default "";

}
