// Stands in for the PHA SDK (com.taobao.pha, not served): the image loader the app provides.
package com.taobao.pha.core;

import android.widget.ImageView;

import java.util.Map;

public interface IImageLoader {
    enum ImageQuality {
        ORIGINAL, LOW, NORMAL, HIGH
    }

    interface ImageListener {
        void onImageFinish(String url, ImageView view, boolean success, Map<String, Object> extras);
    }

    class ImageStrategy {
        public String placeHolder;
        public boolean isSharpen;
        public ImageListener listener;
    }

    void setImageUrl(ImageView view, String url);

    void setImageUrl(ImageView view, String url, ImageQuality quality, ImageStrategy strategy);
}
