/*
 * Extends PreviewRecyclerView with a force-gone switch: setVisibility always records the requested
 * value but passes it on only while forceGone is false. setForceGone(false) reapplies the last
 * recorded value, so setVisibility(VISIBLE) issued while forced shows the view once forcing ends.
 */
package com.mivano.databox.biz.preview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可强制隐藏的 PreviewRecyclerView，强制隐藏期间记住外部设置的可见性
 */
public class PreviewRecyclerView$$Replace extends PreviewRecyclerView {

    public boolean forceGone;

    /**
     * Starts from the view's visibility after the super constructor has run.
     */
    public int visibility = getVisibility();

    public PreviewRecyclerView$$Replace(Context context) {
        super(context);
    }

    public PreviewRecyclerView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewRecyclerView$$Replace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        super.setVisibility(forceGone ? GONE : visibility);
    }

    @Override
    public void setVisibility(int v) {
        this.visibility = v;
        if (!forceGone) {
            super.setVisibility(v);
        }
    }
}
