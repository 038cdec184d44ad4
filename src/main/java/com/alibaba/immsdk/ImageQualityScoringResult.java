/*
 * Bundles every value from one image quality scoring call: a status, the exposure, blur, color,
 * brightness, contrast and overall scores, plus the boxes and quality values of the faces found in
 * the image. The constructor stores all nine arguments in order without validation. The getters
 * return them as stored, and the two lists are returned by reference. toString lists every field
 * in declaration order.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public final class ImageQualityScoringResult {
    final ReturnMessage mResult;
    /**
     * 曝光度（过曝或者欠曝）得分
     */
    final float mExposureScore;
    /**
     * 检测到的人脸的位置
     */
    final ArrayList<BoundingBox> mDetectedFacesBbox;
    /**
     * 检测到的人脸的质量
     */
    final ArrayList<Float> mDetectedFacesQuality;
    /**
     * 图片模糊程度得分
     */
    final float mBlurScore;
    /**
     * 图片色彩丰富度得分
     */
    final float mColorScore;
    /**
     * 图片亮度
     */
    final float mBrightness;
    /**
     * 图片对比度
     */
    final float mContrast;
    /**
     * 图片总体质量的评分
     */
    final float mGeneralScore;

    /**
     * The arguments are positional and mostly float, so swapping two scores still compiles without
     * error. Keep call sites in this exact order: exposure, boxes, qualities, blur, color,
     * brightness, contrast, general.
     */
    public ImageQualityScoringResult(ReturnMessage result, float exposureScore, ArrayList<BoundingBox> detectedFacesBbox, ArrayList<Float> detectedFacesQuality, float blurScore, float colorScore, float brightness, float contrast, float generalScore) {
        this.mResult = result;
        this.mExposureScore = exposureScore;
        this.mDetectedFacesBbox = detectedFacesBbox;
        this.mDetectedFacesQuality = detectedFacesQuality;
        this.mBlurScore = blurScore;
        this.mColorScore = colorScore;
        this.mBrightness = brightness;
        this.mContrast = contrast;
        this.mGeneralScore = generalScore;
    }

    public ReturnMessage getResult() {
        return mResult;
    }

    public float getExposureScore() {
        return mExposureScore;
    }

    /**
     * Returns the same list instance that was passed in; nothing here ties its length to the
     * quality list.
     */
    public ArrayList<BoundingBox> getDetectedFacesBbox() {
        return mDetectedFacesBbox;
    }

    public ArrayList<Float> getDetectedFacesQuality() {
        return mDetectedFacesQuality;
    }

    public float getBlurScore() {
        return mBlurScore;
    }

    public float getColorScore() {
        return mColorScore;
    }

    public float getBrightness() {
        return mBrightness;
    }

    public float getContrast() {
        return mContrast;
    }

    public float getGeneralScore() {
        return mGeneralScore;
    }

    @Override
    public String toString() {
        return "ImageQualityScoringResult{" +
                "mResult=" + mResult +
                ",mExposureScore=" + mExposureScore +
                ",mDetectedFacesBbox=" + mDetectedFacesBbox +
                ",mDetectedFacesQuality=" + mDetectedFacesQuality +
                ",mBlurScore=" + mBlurScore +
                ",mColorScore=" + mColorScore +
                ",mBrightness=" + mBrightness +
                ",mContrast=" + mContrast +
                ",mGeneralScore=" + mGeneralScore +
                "}";
    }
}
