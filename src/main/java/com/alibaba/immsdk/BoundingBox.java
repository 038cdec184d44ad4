package com.alibaba.immsdk;

// A box in an image: top, left, width and height, each as a fraction of the image size.
public final class BoundingBox {
    final float mTop;

    final float mLeft;

    final float mWidth;

    final float mHeight;

    public BoundingBox(float top, float left, float width, float height) {
        this.mTop = top;
        this.mLeft = left;
        this.mWidth = width;
        this.mHeight = height;
    }

    public float getTop() {
        return mTop;
    }

    public float getLeft() {
        return mLeft;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
