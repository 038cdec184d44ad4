/*
 * Wraps the crop view so a forced-gone flag can override its visibility. setVisibility always
 * records the requested value in mVisibility but only applies it while not forced gone, and
 * setForceGone(false) restores the last recorded value.
 */
package com.taobao.taopai.business.view.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView$$Replace extends CropImageView {
    /**
     * Starts as the visibility left by the superclass constructor, so clearing the force flag
     * before any setVisibility call restores that.
     */
    private int mVisibility = getVisibility();
    private boolean mForceGone;

    public CropImageView$$Replace(Context context) {
        super(context);
    }

    public CropImageView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView$$Replace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 强制设置该 View gone.
     *
     * @param forceGone 是否强制设置该 View gone
     */
    public void setForceGone(boolean forceGone) {
        mForceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : mVisibility);
    }

    @Override
    public void setVisibility(int visibility) {
        mVisibility = visibility;
        // forceGone 为 true 时让 View 保持 gone
        if (!mForceGone) {
            super.setVisibility(visibility);
        }
    }
}
