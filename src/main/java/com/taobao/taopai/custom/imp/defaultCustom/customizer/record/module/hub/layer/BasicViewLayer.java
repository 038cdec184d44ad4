package com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.layer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * A layer of the record page: a part of the page's view tree, with its views looked up under the
 * content view it was given.
 */
public class BasicViewLayer {

    private final Context mContext;
    private final View mContentView;

    public BasicViewLayer(Context context, View contentView) {
        mContext = context;
        mContentView = contentView;
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * The activity the layer's context belongs to, unwrapping context wrappers; null when the
     * context belongs to none.
     */
    @Nullable
    public Activity getActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        return mContentView.findViewById(id);
    }
}
