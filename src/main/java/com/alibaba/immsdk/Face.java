/*
 * Immutable face detection record: the box bounding the face and the detector's confidence, both
 * set once in the constructor. toString prints both fields.
 */
package com.alibaba.immsdk;

//A detected face with its bounds and confidence
public final class Face {
    /* package */ final BoundingBox mBounds;

    /* package */ final float mConfidence;

    public Face(
            BoundingBox bounds,
            float confidence) {
        this.mBounds = bounds;
        this.mConfidence = confidence;
    }

    public BoundingBox getBounds() {
        return mBounds;
    }

    public float getConfidence() {
        return mConfidence;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder("Face{");sb.append("mBounds=").append(mBounds).append(',');sb.append("mConfidence=").append(mConfidence);sb.append('}');
        return sb.toString();
    }
}
