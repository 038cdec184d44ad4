package com.taobao.taopai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TPViewUtil {

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /** The id of a resource named like "@drawable/name" in the app's package, or 0. */
    public static int getResId(Context context, String name) {
        String resName = name.startsWith("@") ? name.substring(1) : name;
        return context.getResources().getIdentifier(resName, null, context.getPackageName());
    }

    /** Decodes an image of the app's assets, named "assets/..."; null when it can't be read. */
    public static Bitmap getAssetsImage(Context context, String path) {
        String assetPath = path.startsWith("assets/") ? path.substring("assets/".length()) : path;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
