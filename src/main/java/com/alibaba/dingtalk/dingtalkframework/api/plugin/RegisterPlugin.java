/*
 * Defines a runtime-retained annotation for types that carries a required string value, an
 * optional description that is empty by default, and a cache type that defaults to
 * PluginCacheType.NO_CACHE.
 */
package com.alibaba.dingtalk.dingtalkframework.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RegisterPlugin {

    String value();

    String description() default "";

    PluginCacheType cacheType() default PluginCacheType.NO_CACHE;

}
