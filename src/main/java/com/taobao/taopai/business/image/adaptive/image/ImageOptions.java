package com.taobao.taopai.business.image.adaptive.image;

import android.content.res.Resources;

import androidx.annotation.DimenRes;

/**
 * How an image is shown: scaled to its view, cut to a circle, or with rounded corners.
 */
public class ImageOptions {
    public final boolean autoScale;
    public final boolean cropCircle;
    /** The corner radius in pixels; 0 for square corners. */
    public final int borderRadius;

    private ImageOptions(Builder builder) {
        this.autoScale = builder.autoScale;
        this.cropCircle = builder.cropCircle;
        this.borderRadius = builder.borderRadius;
    }

    public static class Builder {
        private boolean autoScale;
        private boolean cropCircle;
        private int borderRadius;

        public Builder setAutoScale(boolean autoScale) {
            this.autoScale = autoScale;
            return this;
        }

        public Builder setCropCircle(boolean cropCircle) {
            this.cropCircle = cropCircle;
            return this;
        }

        public Builder setBorderRadius(Resources resources, @DimenRes int radiusRes) {
            this.borderRadius = resources.getDimensionPixelSize(radiusRes);
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
