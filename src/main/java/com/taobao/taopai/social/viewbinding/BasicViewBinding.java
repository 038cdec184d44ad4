package com.taobao.taopai.social.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Base of the record screen's view bindings: holds the screen's context and the content view the
 * binding looks its views up in.
 */
public class BasicViewBinding {

    private final Context mContext;

    private final View mContentView;

    public BasicViewBinding(Context context, View contentView) {
        mContext = context;
        mContentView = contentView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The screen the content view belongs to: its context is the activity.
     */
    public Activity getActivity() {
        return (Activity) mContext;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
