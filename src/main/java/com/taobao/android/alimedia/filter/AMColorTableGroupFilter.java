/*
 * Holds a large and a small color-table filter and draws only one of them per frame, chosen by the
 * table bitmap's height. updateTableBitmap hands the bitmap to the chosen filter under that
 * filter's lock, then sets a volatile flag. onDraw reads the flag once per frame into a private
 * copy. getOutputTexture uses that copy, so it reports the texture of the filter that actually
 * drew, even if the flag changes mid-frame.
 */
package com.taobao.android.alimedia.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.FloatBuffer;
import java.util.Iterator;

import unnamed.BaseFilter;
import unnamed.FilterGroup;
import unnamed.LargeColorTableFilter;
import unnamed.SmallColorTableFilter;

public class AMColorTableGroupFilter extends FilterGroup {
    public final LargeColorTableFilter largeTableFilter;
    public final SmallColorTableFilter smallTableFilter;
    public Context context;
    /**
     * Written by updateTableBitmap and read at the start of each onDraw. It is volatile so a write
     * from another thread becomes visible to the drawing thread.
     */
    public volatile boolean useLargeTable = false;
    /**
     * The choice made by the most recent onDraw.
     */
    private boolean drawnLargeTable = false;
    public BitmapFactory.Options decodeOptions;
    public AMColorTableGroupFilter(Context context) {
        decodeOptions = new BitmapFactory.Options();
        // With inScaled false, BitmapFactory keeps decoded bitmaps at their pixel size instead of
        // scaling them for screen density.
        decodeOptions.inScaled = false;
        this.context = context;
        largeTableFilter = new LargeColorTableFilter(context, 1.f);
        smallTableFilter = new SmallColorTableFilter(context, 1.f);

        addFilter(largeTableFilter);
        addFilter(smallTableFilter);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public int getOutputTexture() {
        // This must follow the choice made by the last onDraw, or the group would report a texture
        // that was not drawn this frame.
        if (drawnLargeTable) {
            return largeTableFilter.getOutputTexture();
        } else {
            return smallTableFilter.getOutputTexture();
        }
    }

    @Override
    public void onDraw(int texture, FloatBuffer buffer) {
        inputTexture = texture;
        // Taking one snapshot means the loop and getOutputTexture agree for this frame.
        drawnLargeTable = useLargeTable;
        Iterator iterator = filters.iterator();
        while(iterator.hasNext()) {
            BaseFilter filter = (BaseFilter)iterator.next();

            if (drawnLargeTable) {

                if (filter instanceof LargeColorTableFilter) {
                    filter.onDraw(texture, buffer);
                    texture = filter.getOutputTexture();
                }
            } else {
                if (filter instanceof SmallColorTableFilter) {
                    filter.onDraw(texture, buffer);
                    texture = filter.getOutputTexture();
                }
            }

        }
    }

    public final void updateTableBitmap(Bitmap bitmap) {
        // A height over 64 selects the large table: 512 goes large, while 64 goes small. A null
        // bitmap also takes the small branch and is stored as null.
        if (bitmap != null && bitmap.getHeight() > 64) {
            LargeColorTableFilter filter = largeTableFilter;
            // The lock keeps the bitmap and its changed flag consistent for the filter that reads
            // them.
            filter.tableLock.lock();
            filter.tableBitmap = bitmap;
            filter.tableChanged = true;
            filter.tableLock.unlock();
            // The switch flag is set after the bitmap is handed over, so a frame that sees the new
            // choice finds the new table already in place.
            useLargeTable = true;
        } else {
            SmallColorTableFilter filter = smallTableFilter;
            filter.tableLock.lock();
            filter.tableBitmap = bitmap;
            filter.tableChanged = true;
            filter.tableLock.unlock();
            useLargeTable = false;
        }
    }
}
