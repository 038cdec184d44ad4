/*
 * Lets a caller force this video player view out of layout without losing the visibility other
 * code asks for. setVisibility always records the requested value in visibilityState but applies
 * it only while forceGone is false. setForceGone(true) applies GONE, and setForceGone(false)
 * reapplies the last recorded value.
 */
package com.mivano.databox.biz.upload.camera;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ForceGoneView;

public class VideoPlayerView$$Replace extends VideoPlayerView implements ForceGoneView {
    // 是否强制隐藏
    public boolean forceGone;

    // 存储隐藏前的visibility值
    public int visibilityState;

    public VideoPlayerView$$Replace(Context context) {
        super(context);
        this.visibilityState = getVisibility();
    }

    public VideoPlayerView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.visibilityState = getVisibility();
    }

    public VideoPlayerView$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.visibilityState = getVisibility();
    }

    /**
     * 开发者对控件进行强制隐藏或者复原
     */
    @Override
    public void setForceGone(boolean isForce) {
        forceGone = isForce;
        // Example: setVisibility(INVISIBLE) while forced leaves the view GONE, and a later
        // setForceGone(false) then shows it INVISIBLE.
        super.setVisibility(forceGone ? GONE : visibilityState);
    }

    @Override
    public void setVisibility(int visibility) {
        visibilityState = visibility;
        if (!forceGone) {
            super.setVisibility(visibility);
        }
    }
}
