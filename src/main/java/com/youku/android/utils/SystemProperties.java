/*
 * Reads an Android system property by loading the hidden SystemProperties class through
 * reflection. Any failure, including a null context or a missing class or method, is printed and
 * leaves the default empty string as the result.
 */
package com.youku.android.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemProperties {
    public static String getPropString(final Context context, final String name) {
        String reval = "";
        try {

            ClassLoader classLoader = context.getClassLoader();
            Class<?> classSystemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method methodGet = classSystemProperties.getMethod("get",
                    new Class[] {
                        String.class
                    });
            // The class object is passed as the receiver, which reflection ignores because get is
            // a static method.
            reval = (String) methodGet.invoke(classSystemProperties, new Object[] {
                    new String(name)
            });
        } catch (IllegalArgumentException iAE) {
            iAE.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return reval;
    }
}
