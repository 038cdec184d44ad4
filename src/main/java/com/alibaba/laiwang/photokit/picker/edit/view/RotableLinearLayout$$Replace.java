/*
 * Adds a force-gone switch on top of normal visibility. setVisibility always records the requested
 * value but applies it only while not forced. setForceGone either hides the view or restores the
 * last recorded value.
 */
package com.alibaba.laiwang.photokit.picker.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RotableLinearLayout$$Replace extends RotableLinearLayout {
    public boolean forceGone;
    /**
     * Initialised after the superclass constructor has run, so it starts as the view's visibility
     * at that point.
     */
    public int visibility = getVisibility();
    public RotableLinearLayout$$Replace(Context context) {
        super(context);
    }
    public RotableLinearLayout$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RotableLinearLayout$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setForceGone(boolean share) {
        this.forceGone = share;
        // Clearing the flag restores the most recent value passed to setVisibility, even if it
        // arrived while the view was forced gone.
        super.setVisibility(share ? View.GONE : visibility);
    }
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if(!this.forceGone) {
            super.setVisibility(visibility);
        }
    }
}
