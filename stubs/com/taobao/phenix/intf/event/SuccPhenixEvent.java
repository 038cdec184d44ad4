// Stands in for the Phenix image library (com.taobao.phenix, not served): a fetched image.
package com.taobao.phenix.intf.event;

import android.graphics.drawable.BitmapDrawable;

public class SuccPhenixEvent {
    private final BitmapDrawable drawable;
    private final boolean intermediate;

    public SuccPhenixEvent(BitmapDrawable drawable, boolean intermediate) {
        this.drawable = drawable;
        this.intermediate = intermediate;
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public boolean isIntermediate() {
        return intermediate;
    }
}
