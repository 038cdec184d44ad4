/*
 * Holds the status and aesthetic score returned by one image aesthetic scoring call. Both are set
 * once in the constructor and exposed through getters.
 */
package com.alibaba.immsdk;

public final class ImageAestheticScoringResult {
    final ReturnMessage mResult;
    /**
     * 图片美学得分
     */
    final float mImageAestheticScore;

    public ImageAestheticScoringResult(ReturnMessage result, float imageAestheticScore) {
        this.mResult = result;
        this.mImageAestheticScore = imageAestheticScore;
    }

    public ReturnMessage getResult() {
        return mResult;
    }

    public float getImageAestheticScore() {
        return mImageAestheticScore;
    }

    @Override
    public String toString() {
        return "ImageAestheticScoringResult{" +
                "mResult=" + mResult +
                ",mImageAestheticScore=" + mImageAestheticScore +
                "}";
    }
}
