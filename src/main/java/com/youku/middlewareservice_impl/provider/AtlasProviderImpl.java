/*
 * Answers bundle and activity-stack queries for the middleware by delegating to AtlasRuntime and
 * AndroidHack. Stack size, class loader and class loading all go through the context returned by
 * AtlasRuntime.getContext(). That context must be non-null before those methods run, or the calls
 * on it throw.
 */
package com.youku.middlewareservice_impl.provider;

import android.app.Activity;
import android.content.Context;
import android.taobao.atlas.hack.AndroidHack;

import middleware.core.support.atlas.AtlasRuntime;
import middleware.core.api.provider.AtlasProvider;
import middleware.core.api.provider.util.AppKeyProvider;

import java.lang.reflect.Field;

public class AtlasProviderImpl implements AtlasProvider {
    public final static String TAG = "AtlasProviderImpl";

    @Override
    public Field findField(Object obj,String name) {
        return AndroidHack.findField(obj,name);
    }
    @Override
    public void load(String bundleName,final Runnable onSuccess,final Runnable onFailed,final Runnable onStart) {
    }

    @Override
    public void updateResources(Context context, String bundleName) {
    }

    @Override
    public boolean isActivityStackEmpty() {
        AppKeyProvider.isDebuggable();
        // The stack counts as empty only when the size reported for the runtime context is exactly
        // zero.
        return AtlasRuntime.getActivityStackSize(AtlasRuntime.getContext()) == 0;
    }

    @Override
    public Activity peekTopActivity() {
        AppKeyProvider.isDebuggable();
        return AtlasRuntime.getTopActivity();
    }

    @Override
    public void clearActivityStack() {
    }

    @Override
    public void pushToActivityStack(Activity activity) {
        if (AppKeyProvider.isDebuggable()) {
            new StringBuilder().append("pushToActivityStack ").append(activity.getClass().getCanonicalName());
        }
    }


    @Override
    public ClassLoader getBundleClassLoader(String bundleName) {
        // The bundle name is never consulted, so every bundle gets the class loader of the runtime
        // context.
        return AtlasRuntime.getContext().getClassLoader();
    }

    @Override
    public Class<?> loadClass(String bundleName,String className) {
        try {
            // As in getBundleClassLoader, the bundle name is ignored and the class is resolved
            // through the runtime context's loader.
            return AtlasRuntime.getContext().getClassLoader().loadClass(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after ClassNotFoundException, so callers must handle a null result.
        return null;
    }
}
