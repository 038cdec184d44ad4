// Stands in for the sign-in SDK's image helper (com.ali.user.mobile.utils.ImageUtil): loads an
// image from its URL into a view, with Glide.
package com.ali.user.mobile.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {

    public static void updateImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads the image no wider than maxWidth pixels. */
    public static void updateImage(ImageView view, String url, int maxWidth) {
        Glide.with(view).load(url).override(maxWidth, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).into(view);
    }
}
