/*
 * Adds a force-gone switch to the album pager. While the switch is on, the view stays GONE, but
 * each setVisibility call is still recorded so the last request can be applied once the switch is
 * cleared.
 */
package com.alibaba.laiwang.photokit.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AlbumPhotoViewPager$$Replace extends AlbumPhotoViewPager {
    public boolean forceGone;
    /**
     * Starts from the visibility at construction; the setVisibility override keeps it current.
     */
    public int visibility = getVisibility();

    public AlbumPhotoViewPager$$Replace(Context context) {
        super(context);
    }

    public AlbumPhotoViewPager$$Replace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the flag restores the last visibility that was requested.
     */
    public void setForceGone(boolean forceGone) {
        this.forceGone = forceGone;
        super.setVisibility(forceGone ? View.GONE : this.visibility);
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        // While forced, the request is only stored and not shown.
        if (!this.forceGone) {
            super.setVisibility(visibility);
        }
    }
}
