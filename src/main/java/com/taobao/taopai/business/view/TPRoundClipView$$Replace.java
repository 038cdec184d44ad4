/*
 * Adds a force-gone switch to TPRoundClipView: while it is on, the view stays GONE whatever
 * visibility callers request, and clearing it restores the last request.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.util.AttributeSet;

public class TPRoundClipView$$Replace extends TPRoundClipView {
    /**
     * Starts from the visibility the view has after construction.
     */
    private int mVisibility = getVisibility();
    private boolean mForceGone;

    public TPRoundClipView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // This is recorded even while forced gone.
        mVisibility = visibility;
        if (!mForceGone) {
            super.setVisibility(visibility);
        }
    }

    public void setForceGone(boolean forceGone) {
        mForceGone = forceGone;
        super.setVisibility(forceGone ? GONE : mVisibility);
    }
}
