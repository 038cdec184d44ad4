/*
 * Keeps drawables and views in concurrent maps so one party can put them and another can take them
 * later. Each object can be taken only once.
 */
package com.youku.middlewareservice_impl.provider.home;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.middleware.service.home.HomeResourceProvider;

import java.util.concurrent.ConcurrentHashMap;

public class HomeResourceProviderImpl implements HomeResourceProvider {

    /**
     * Concurrent maps allow put and pick from different threads without outside locking.
     * ConcurrentHashMap rejects null keys and values, so passing null throws.
     */
    public ConcurrentHashMap<String, Drawable> mDrawables = new ConcurrentHashMap<String, Drawable>(16);
    public ConcurrentHashMap<String, View> mViews = new ConcurrentHashMap<String, View>(16);

    public void putInitialDrawable(String actId, Drawable drawable) {
        mDrawables.put(actId, drawable);
    }

    public Drawable pickInitialDrawable(String actId) {
        // Uses remove, so a second pick for the same id returns null until something is put again.
        return mDrawables.remove(actId);
    }

    public void putInitialView(String key, View view) {
        mViews.put(key, view);
    }

    public View pickInitialView(String key) {
        return mViews.remove(key);
    }
}
