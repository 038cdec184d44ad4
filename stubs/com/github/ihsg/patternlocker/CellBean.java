// Stand-in for the pattern-locker library's cell, which Maven Central doesn't serve: one of the
// nine points of the pattern, at its centre and with its radius.
package com.github.ihsg.patternlocker;

public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public float getCenterX() {
        return x;
    }

    public float getCenterY() {
        return y;
    }

    public float getRadius() {
        return radius;
    }
}
