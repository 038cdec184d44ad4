/*
 * Defines a runtime-retained annotation for methods that carries a required string value and an
 * optional description, empty by default, readable through reflection.
 */
package com.alibaba.dingtalk.dingtalkframework.api.condition;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ConditionFunction {

    String value();

    String description() default "";


}
