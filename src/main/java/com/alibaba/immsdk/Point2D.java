package com.alibaba.immsdk;

//A point in an image
public final class Point2D {
    /* package */ final float mX;

    /* package */ final float mY;

    public Point2D(float x, float y) {
        this.mX = x;
        this.mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
