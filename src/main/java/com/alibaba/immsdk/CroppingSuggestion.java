/*
 * Immutable value pairing an aspect ratio and a bounding box with a score; fields are final and
 * getters return the stored references.
 */
package com.alibaba.immsdk;

//One row from Cropping Suggestion results
public final class CroppingSuggestion {
    /* package */ final AspectRatio mAspectRatio;

    /* package */ final BoundingBox mBbox;

    /* package */ final float mScore;

    public CroppingSuggestion(
            AspectRatio aspectRatio,
            BoundingBox bbox,
            float score) {
        this.mAspectRatio = aspectRatio;
        this.mBbox = bbox;
        this.mScore = score;
    }

    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    public BoundingBox getBbox() {
        return mBbox;
    }

    public float getScore() {
        return mScore;
    }

    @Override
    public String toString() {
        // Produces text such as CroppingSuggestion{mAspectRatio=<ratio>,mBbox=<box>,mScore=0.5},
        // using each field's own toString.
        StringBuilder sb=new StringBuilder("CroppingSuggestion{");sb.append("mAspectRatio=").append(mAspectRatio).append(',');sb.append("mBbox=").append(mBbox).append(',');sb.append("mScore=").append(mScore);sb.append('}');
        return sb.toString();
    }
}
