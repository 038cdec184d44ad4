/*
 * Wraps LoadMoreFooterView so a caller can keep it hidden no matter what visibility other code
 * requests. setVisibility records each request in mVisibility, but applies it only while not
 * forced gone. setForceGone(false) then restores the last recorded request. For example,
 * setForceGone(true), then setVisibility(VISIBLE), then setForceGone(false) shows the view.
 */
package com.taobao.taopai.business.qianniu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadMoreFooterView$$Replace extends LoadMoreFooterView {
    private int mVisibility;
    private boolean mForceGone;

    public LoadMoreFooterView$$Replace(Context context) {
        super(context);
        // Seeds the remembered visibility with the value the view has after base construction.
        mVisibility = getVisibility();
    }

    public LoadMoreFooterView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVisibility = getVisibility();
    }

    public LoadMoreFooterView$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVisibility = getVisibility();
    }

    public void setForceGone(boolean forceGone) {
        mForceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : mVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (!mForceGone) {
            super.setVisibility(visibility);
        }
    }
}
