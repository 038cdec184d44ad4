package com.alibaba.immsdk;

// The width to height ratio that a cropping suggestion is made for.
public final class AspectRatio {
    final int mWidth;

    final int mHeight;

    public AspectRatio(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
