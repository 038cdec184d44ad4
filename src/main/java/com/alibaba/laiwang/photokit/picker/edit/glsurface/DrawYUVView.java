/*
 * Converts each camera frame from a full-size luma plane followed by interleaved chroma pairs into
 * opaque ARGB pixels, then shows the result. The view is a CameraView.FrameListener, so
 * updateFrame builds a fresh bitmap and swaps it into dataBitmap, and invalidate then leads to
 * onDraw painting that bitmap. The width and height fields set both the bitmap size and the layout
 * expected in the incoming frame.
 */
package com.alibaba.laiwang.photokit.picker.edit.glsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class DrawYUVView extends View implements CameraView.FrameListener {
    public Bitmap dataBitmap = null;
    /**
     * The frame array must hold at least width*height*3/2 bytes for these sizes, or the chroma
     * reads run past its end.
     */
    public int width = 640, height = 480;

    public DrawYUVView(Context context) {
        super(context);
        dataBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.setBackgroundColor(Color.parseColor("#707070"));
    }

    @Override
    public void updateFrame(byte[] data, int rotation) {
        int R, G, B, Y, U, V;
        int[] pixels = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                Y = data[i * width + j] & 0xff;
                // Each 2x2 block of luma shares one chroma pair: i>>1 halves the row and j&~1
                // rounds the column down to even, with V read before U. Example: pixel row 3,
                // column 5 reads V at width*height + 1*width + 4 and U one byte later.
                V = data[width * height + (i >> 1) * width + (j & ~1) + 0] & 0xff;
                U = data[width * height + (i >> 1) * width + (j & ~1) + 1] & 0xff;
                // Luma below 16 is raised to 16 so that Y-16 never goes negative before scaling.
                Y = Y < 16 ? 16 : Y;

                // Video-range YUV to RGB coefficients, with chroma centred on 128; the results can
                // fall outside 0..255, hence the clamps below.
                R = (int) (1.164f * (Y - 16) + 1.596f * (V - 128));
                G = (int) (1.164f * (Y - 16) - 0.813f * (V - 128) - 0.391f * (U - 128));
                B = (int) (1.164f * (Y - 16) + 2.018f * (U - 128));

                R = R < 0 ? 0 : (R > 255 ? 255 : R);
                G = G < 0 ? 0 : (G > 255 ? 255 : G);
                B = B < 0 ? 0 : (B > 255 ? 255 : B);

                // Packs fully opaque alpha with R, G and B into one ARGB int.
                pixels[i * width + j] = 0xff000000 + (R << 16) + (G << 8) + B;
            }

        }
        // The new bitmap is filled before dataBitmap is reassigned, so the field always points at
        // a complete frame.
        Bitmap tempBMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tempBMap.setPixels(pixels, 0, width, 0, 0, width, height);
        dataBitmap = tempBMap;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn unscaled at the view's top-left, so a view smaller than the frame crops it.
        canvas.drawBitmap(dataBitmap, 0, 0, null);
    }
}
