/*
 * Blurs a bitmap through a RenderScript context made for this call. The input and a new output
 * bitmap are each wrapped in an allocation, the blur intrinsic writes into the output allocation,
 * and the result is copied back into the output bitmap.
 */
package com.taobao.taopai.business.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapUtil {

    /**
     * A Gaussian-blurred copy of the bitmap, at the same size; the radius is in pixels, above 0
     * and up to 25.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        // The output is always ARGB_8888, whatever configuration the input bitmap has.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, bitmap);
            Allocation out = Allocation.createFromBitmap(rs, output);
            script.setRadius(radius);
            script.setInput(in);
            script.forEach(out);
            out.copyTo(output);
            in.destroy();
            out.destroy();
            script.destroy();
        } finally {
            // This is in finally so the context is released even when creating or running the
            // script throws.
            rs.destroy();
        }
        return output;
    }
}
