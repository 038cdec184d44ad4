/*
 * Builds a pixelated copy of a bitmap: a new ARGB_8888 bitmap of the same size is covered with
 * square blocks, each filled with the colour of the source pixel at its top-left corner, while the
 * source is only read. The block side is given in dp and converted so that it keeps that size on
 * screen when the bitmap is shown scaled to fit the display.
 */
package com.mivano.databox.imageedit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class MosaicUtil {
    private static transient ISurgeon $surgeonFlag;

    public static enum Effect {
        MOSAIC,
    }

    /**
     * Builds a mosaic copy of the bitmap whose block size is dpValue, measured on screen.
     */
    public static Bitmap getMosaic(Bitmap bitmap, Context context, float dpValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1981157515")) {
            return (Bitmap) surgeon.surgeon$dispatch("-1981157515", new Object[]{bitmap, context, dpValue});
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int screenWidth = com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(metrics);
        int screenHeight = com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getheightPixels(metrics);
        //缩放到bitmap对应到Image的尺寸
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        // This is the fit scale. For example, a 1080x2340 screen and a 2160x1080 bitmap give
        // min(0.5, 2.17) = 0.5, so dpValue 10 at density 3 gives a block side of 30 / 0.5 = 60
        // bitmap pixels.
        float scaleConstant = Math.min((float) screenWidth / bitmapW,
                (float) screenHeight / bitmapH);
        int radius = (int) (dpValue * density / scaleConstant);
        // Truncation can give 0, and clamping to 1 keeps the grid division and stepping below from
        // using zero.
        radius = radius > 0 ? radius : 1;

        Bitmap bm = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);

        // Rounding up adds partial blocks at the right and bottom edges. For example, 2160/60
        // gives 36 columns, and the min clamps below trim those edge blocks to the bitmap.
        int numberRulerWidth = (int) Math.ceil(bitmapW / (float) radius);
        int numberRulerHeight = (int) Math.ceil(bitmapH / (float) radius);
        Paint p = new Paint();
        p.setAntiAlias(true);
        int[] pixels = new int[bitmapW * bitmapH];
        bitmap.getPixels(pixels, 0, bitmapW, 0, 0, bitmapW, bitmapH);
        for (int i = 0; i < numberRulerWidth; i++) {
            for (int j = 0; j < numberRulerHeight; j++) {
                int x = i * radius;
                int y = j * radius;
                int right = x + radius;
                int bottom = y + radius;
                right = Math.min(right, bitmapW);
                bottom = Math.min(bottom, bitmapH);
                int color = pixels[x + bitmapW * y];
                p.setColor(color);
                canvas.drawRect(new Rect(x, y, right, bottom), p);
            }
        }
        canvas.save();
        return bm;
    }
}
