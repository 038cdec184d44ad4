/*
 * Adds the same force-gone switch to the draggable layout. The requested visibility is kept in
 * mVisibility and applied only while the view is not forced, and clearing the force re-applies the
 * last request.
 */
package com.taobao.taopai.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DragFrameLayout$$Replace extends DragFrameLayout {
    /**
     * keeps the view gone whatever visibility is requested
     */
    private boolean mForceGone;
    private int mVisibility;

    public DragFrameLayout$$Replace(Context context) {
        super(context);
        mVisibility = this.getVisibility();
    }

    public DragFrameLayout$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVisibility = this.getVisibility();
    }

    public DragFrameLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVisibility = this.getVisibility();
    }

    public void setForceGone(boolean bool) {
        mForceGone = bool;
        // Both setters share mVisibility, so a visibility request made while forced is not lost,
        // whichever order the calls come in.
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
