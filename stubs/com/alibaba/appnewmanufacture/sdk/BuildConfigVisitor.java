// Stands in for the build-config visitor, not served: reads a field of the app's own BuildConfig.
package com.alibaba.appnewmanufacture.sdk;

import com.mivano.databox.library.AppContext;

public class BuildConfigVisitor {
    public static Object getBuildConfig(String key) throws ReflectiveOperationException {
        Class<?> buildConfig = Class.forName(AppContext.get().getPackageName() + ".BuildConfig");
        return buildConfig.getField(key).get(null);
    }

    public static Object getBuildConfig(String key, Object defaultValue) {
        try {
            return getBuildConfig(key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}
