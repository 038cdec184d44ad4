package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.annotation.SuppressLint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 * function note:
 * note:
 *   1. get int, long, boolean, String property for android.os.SystemProperties.
 */

/**
 * android 系统属性
 *
 */
public class SystemPropertiesUtil {
    // Class of android.os.SystemProperties
    public static Class<?> s_mSystemPropCls = null;

    static {
        // The reflective lookup runs once, at class load.
        init();
    }

    /*
     * function note: get System property in String.<br>
     * @param
     *  key - IN, property key, not null
     *  defValue - IN, default value, not null
     * @return property value of key, or defValue
     * @exception null
     */
    public static String get(
        final String key,
        final String defValue) {
        Object objRet = null;

        try {
            // The method is looked up on every call. Because it is static, the receiver passed to
            // invoke is ignored.
            Method method =
                s_mSystemPropCls.getMethod("get", String.class, String.class);
            objRet = method.invoke(s_mSystemPropCls, key, defValue);
        } catch (final IllegalAccessException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.get failed, IllegalAccessException: "
                    + ex.toString());
        } catch (final InvocationTargetException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.get failed, InvocationTargetException: "
                    + ex.toString());
        } catch (final NoSuchMethodException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.get failed, NoSuchMethodException: "
                    + ex.toString());
        }

        // A null result also falls back to defValue.
        if (null != objRet) {
            return (String)objRet;
        } else {
            return defValue;
        }
    }

    /*
     * function note: get System property in boolean.<br>
     * @param
     *  key - IN, property key, not null
     *  defValue - IN, default value
     * @return property value of key, or defValue
     * @exception null
     */
    public static boolean getBoolean(
        final String key,
        final boolean defValue) {
        Object objRet = null;

        try {
            // The boolean parameter type must be the primitive boolean.class to match the platform
            // signature. defValue is autoboxed for invoke.
            Method method = s_mSystemPropCls.getMethod(
                "getBoolean", String.class, boolean.class);
            objRet = method.invoke(s_mSystemPropCls, key, defValue);
        } catch (final IllegalAccessException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getBoolean failed, "
                    + "IllegalAccessException: "
                    + ex.toString());
        } catch (final InvocationTargetException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getBoolean failed, "
                    + "InvocationTargetException: "
                    + ex.toString());
        } catch (final NoSuchMethodException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getBoolean failed, "
                    + "NoSuchMethodException: "
                    + ex.toString());
        }

        if (null != objRet) {
            // The reflective result arrives boxed and is unboxed here.
            return (Boolean)objRet;
        } else {
            return defValue;
        }
    }

    /**
     * function note: get System property in int.
     *
     * @param key - IN, property key, not null
     * @param defValue - IN, default value
     * @return int, property value, or defValue
     */
    public static int getInt(final String key, final int defValue) {
        Object objRet = null;

        try {
            // int.class, not Integer.class, is required for getMethod to find the primitive
            // overload.
            Method method = s_mSystemPropCls.getMethod(
                "getInt", String.class, int.class);
            objRet = method.invoke(s_mSystemPropCls, key, defValue);
        } catch (final IllegalAccessException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getInt failed, "
                    + "IllegalAccessException: "
                    + ex.toString());
        } catch (final InvocationTargetException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getInt failed, "
                    + "InvocationTargetException: "
                    + ex.toString());
        } catch (final NoSuchMethodException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getInt failed, "
                    + "NoSuchMethodException: "
                    + ex.toString());
        }

        if (null != objRet) {
            return (Integer)objRet;
        } else {
            return defValue;
        }
    }

    /**
     * function note: get System property in long.
     *
     * @param key - IN, property key, not null
     * @param defValue - IN, default value
     * @return long, property value or defValue
     */
    public static long getLong(final String key, final long defValue) {
        Object objRet = null;

        try {
            // long.class must match the primitive parameter; a boxed type would raise
            // NoSuchMethodException.
            Method method = s_mSystemPropCls.getMethod(
                "getLong", String.class, long.class);
            objRet = method.invoke(s_mSystemPropCls, key, defValue);
        } catch (final IllegalAccessException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getLong failed, "
                    + "IllegalAccessException: "
                    + ex.toString());
        } catch (final InvocationTargetException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getLong failed, "
                    + "InvocationTargetException: "
                    + ex.toString());
        } catch (final NoSuchMethodException ex) {
            LogEx.e(
                "",
                "SystemPropertiesUtil.getLong failed, "
                    + "NoSuchMethodException: "
                    + ex.toString());
        }

        if (null != objRet) {
            return (Long)objRet;
        } else {
            return defValue;
        }
    }

    /*
     * function note: 在类加载时初始化反射类
     * @param
     *   none
     * @return none
     * @exception null
     */
    @SuppressLint("PrivateApi")
    public static void init() {
        try {
            // android.os.SystemProperties is hidden platform API, so it is reached by name; the
            // PrivateApi suppression covers this lint.
            s_mSystemPropCls =
                Class.forName("android.os.SystemProperties");
            LogEx.e(
                "",
                "android.os.SystemProperties: " + s_mSystemPropCls.getName());
        } catch (final ClassNotFoundException ex) {
            LogEx.e(
                "",
                "get android.os.SystemProperties failed, "
                    + "ClassNotFoundException: "
                    + ex.toString()
            );
            // Left null when the class cannot be loaded.
            s_mSystemPropCls = null;
        }
    }
}
