/*
 * Adds a switch that forces the touch-delegating layout GONE. Each visibility request from callers
 * is stored in mVisibility and applied only while the view is not forced, so lifting the force
 * restores the latest request. For example, setVisibility(VISIBLE) while forced keeps the view
 * GONE, and setForceGone(false) then shows it.
 */
package com.taobao.taopai.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DelegateTouchEventLayout$$Replace extends DelegateTouchEventLayout {
    /**
     * keeps the view gone whatever visibility is requested
     */
    private boolean mForceGone;
    private int mVisibility;

    public DelegateTouchEventLayout$$Replace(Context context) {
        super(context);
        // Seeding from the inflated visibility means that releasing the force before any
        // setVisibility call restores the XML value.
        mVisibility = this.getVisibility();
    }

    public DelegateTouchEventLayout$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVisibility = this.getVisibility();
    }

    public DelegateTouchEventLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVisibility = this.getVisibility();
    }

    public DelegateTouchEventLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mVisibility = this.getVisibility();
    }

    public void setForceGone(boolean bool) {
        mForceGone = bool;
        super.setVisibility(mForceGone ? GONE : mVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        if (!mForceGone) {
            super.setVisibility(mVisibility);
        }
    }
}
