/*
 * Wraps Java reflection lookups, calls and field access for the crash_bandage code behind one
 * lazily created instance. Most methods catch every Throwable, log it through CBLog and return
 * null or false, so a failed lookup flows on as null into the next call; invokeMethod is the one
 * path that throws. Methods and fields are found only among those declared directly on the given
 * class, not inherited ones.
 */
package com.alibaba.android.dingtalk.crash_bandage.unsafe;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.crash_bandage.CBLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, relying on JVM
     * class initialization for one-time creation.
     */
    public static class InstanceHolder {
        public static final ReflectUtils INSTANCE = new ReflectUtils();

        private InstanceHolder() {
        }
    }

    private ReflectUtils() {
    }

    public static ReflectUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null for a null class, an empty name, or any lookup failure, logging the failure. A
     * call with no parameter types passes an empty array, which takes the first branch; only an
     * explicit null array reaches the no-argument lookup.
     */
    public Method getMethod(Class<?> classValue, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        try {
            if (classValue == null || TextUtils.isEmpty(methodName)) {
                return null;
            }

            if (parameterTypes != null) {
                method = classValue.getDeclaredMethod(methodName, parameterTypes);
            } else {
                method = classValue.getDeclaredMethod(methodName);
            }
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }
        return method;
    }

    public Object invokeStaticMethodNoThrow(Method method, Object... args) {
        return invokeMethodNoThrow(method, null, args);
    }

    /**
     * A null method yields null without logging; a thrown exception is logged and also yields
     * null, so callers cannot tell failure from a null return value.
     */
    public Object invokeMethodNoThrow(Method method, Object classValue, Object... args) {
        Object value = null;
        try {
            if (method != null) {
                value = method.invoke(classValue, args);
            }
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }
        return value;
    }

    public Object invokeMethod(Method method, Object classValue, Object... args) throws
            InvocationTargetException, IllegalAccessException, NullPointerException {
        Object value = null;

        if (method == null) {
            throw new NullPointerException("ReflectUtils.invokeMethod with null method");
        }
        // A null receiver is rejected, so this cannot invoke static methods; the no-throw variants
        // handle those.
        if (classValue == null) {
            throw new NullPointerException("ReflectUtils.invokeMethod with null classValue");
        }
        value = method.invoke(classValue, args);

        return value;
    }

    public Object getUnsafe(Class<?> classValue) {
        Method method = getMethod(classValue, "getUnsafe");
        return invokeStaticMethodNoThrow(method);
    }

    public boolean setWithoutThrow(Class<?> classValue, String fieldName, Object obj, Object value) {
        boolean res = false;

        if (classValue == null || TextUtils.isEmpty(fieldName)) {
            return false;
        }

        try {
            Field field = classValue.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
            res = true;
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }

        return res;
    }

    public Object getWithoutThrow(Class<?> classValue, String fieldName, Object obj) {
        Object value = null;

        if (classValue == null || TextUtils.isEmpty(fieldName)) {
            return value;
        }

        Field field;
        try {
            field = classValue.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (Throwable e) {
            CBLog.log(e.getLocalizedMessage(), e);
        }
        return value;
    }
}
