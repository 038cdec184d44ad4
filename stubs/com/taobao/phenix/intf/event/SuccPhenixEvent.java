// Stands in for the Phenix image library (com.taobao.phenix, not served): a fetched image.
package com.taobao.phenix.intf.event;

import android.graphics.drawable.BitmapDrawable;

public class SuccPhenixEvent {
    private final BitmapDrawable drawable;
    private final boolean intermediate;
    private final String url;
    private final boolean immediate;

    public SuccPhenixEvent(BitmapDrawable drawable, boolean intermediate) {
        this(null, drawable, intermediate, false);
    }

    public SuccPhenixEvent(String url, BitmapDrawable drawable, boolean intermediate, boolean immediate) {
        this.url = url;
        this.drawable = drawable;
        this.intermediate = intermediate;
        this.immediate = immediate;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public boolean isIntermediate() {
        return intermediate;
    }

    /** The URL the image was fetched from. */
    public String getUrl() {
        return url;
    }

    /** Whether the image came at once from the memory cache. */
    public boolean isImmediate() {
        return immediate;
    }
}
