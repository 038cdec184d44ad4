// Stands in for the Phenix image library (com.taobao.phenix, not served): a drawable whose holder
// gives its bitmap back when done with it.
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ReleasableBitmapDrawable extends BitmapDrawable {

    public ReleasableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void release() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
