/*
 * Album list that can be forced hidden without losing its requested visibility. setVisibility
 * records every request in visibilityState but applies it only while forceGone is false.
 * setForceGone switches to GONE or restores the recorded value.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlbumRecyclerView$$Replace extends AlbumRecyclerView {
    /**
     * Field initializers run after the superclass constructor returns, so this captures whatever
     * visibility the view has at that point.
     */
    public int visibilityState = getVisibility();
    public boolean forceGone;

    public AlbumRecyclerView$$Replace(Context context) {
        super(context);
    }

    public AlbumRecyclerView$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumRecyclerView$$Replace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        // Lifting the force restores the last value passed to setVisibility, for example INVISIBLE
        // if that was requested while forced.
        super.setVisibility(forceGone ? View.GONE : visibilityState);
    }

    @Override
    public void setVisibility(int visibility) {
        visibilityState = visibility;
        if(!forceGone) {
            super.setVisibility(visibility);
        }
    }
}
