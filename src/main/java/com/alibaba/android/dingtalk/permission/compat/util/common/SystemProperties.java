/*
 * Reads a system property by calling the hidden android.os.SystemProperties.get(String) through
 * reflection.
 */
package com.alibaba.android.dingtalk.permission.compat.util.common;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public class SystemProperties {
    private SystemProperties() {
    }

    @SuppressLint("PrivateApi")
    public static String get(String k) {
        // rc is returned unchanged whenever the class lookup, method lookup or call throws.
        String rc = "";
        try {
            final Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

            final Method get = SystemProperties.getMethod("get", new Class[]{String.class});
            // The receiver is null because get is a static method.
            final Object systemProperties = null;

            rc = (String) get.invoke(systemProperties, new Object[]{k});
        } catch (Throwable ignore) {
            // 反射失败时返回空字符串
        }
        return rc;
    }
}
