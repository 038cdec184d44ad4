/*
 * Adds a force-gone switch to TPPlayer: while it is on, the player stays GONE whatever visibility
 * callers request. The last request is kept and restored when the switch is turned off.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.util.AttributeSet;

public class TPPlayer$$Replace extends TPPlayer {
    private int mVisibility = getVisibility();
    private boolean mForceGone;

    public TPPlayer$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPPlayer$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // This is recorded even while forced gone, so clearing the flag restores the latest
        // request.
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
