/*
 * Carries the options for processing one image: on/off switches for tag classification, face
 * detection, aesthetic scoring and crop suggestion, the crop aspect ratios, and the tag top-K and
 * threshold. MethodProcessNewImage builds it from the call's JSON string via IMMJSONSerializer and
 * passes it to the SDK's processImage.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public final class ProcessNewImageParams {
    final boolean mTagClassification;
    final boolean mFaceDetection;
    final boolean mImageAestheticScoring;
    final boolean mCropSuggestion;
    /**
     * Paired with mCropSuggestion; the list passed in is kept and returned as the same object, not
     * a copy.
     */
    final ArrayList<AspectRatio> mCropSuggestionAspectRatios;
    /**
     * Stored as given, with no range check here; zero or negative values pass through unchanged.
     */
    final int mTagTopK;
    final float mTagThreshold;

    /**
     * Argument order is four flags (tags, faces, aesthetics, crop), then the aspect-ratio list,
     * then topK and threshold; swapping two boolean arguments compiles silently, so keep call
     * sites in this order.
     */
    public ProcessNewImageParams(boolean isTagClassification, boolean isFaceDetection,
                                 boolean isImageAestheticScoring, boolean isCropSuggestion, ArrayList<AspectRatio> cropSuggestionAspectRatios,
                                 int tagTopK, float tagThreshold) {
        mTagClassification = isTagClassification;
        mFaceDetection = isFaceDetection;
        mImageAestheticScoring = isImageAestheticScoring;
        mCropSuggestion = isCropSuggestion;
        mCropSuggestionAspectRatios = cropSuggestionAspectRatios;
        mTagTopK = tagTopK;
        mTagThreshold = tagThreshold;
    }

    /// \brief whether tag classification is enabled
    public boolean getTagClassification() {
        return mTagClassification;
    }

    /// \brief whether face detection is enabled
    public boolean getFaceDetection() {
        return mFaceDetection;
    }

    /// \brief wether image aesthetic scoring is enabled
    public boolean getImageAestheticScoring() {
        return mImageAestheticScoring;
    }

    /// \brief whether cropping suggestion is enabled
    public boolean getCropSuggestion() {
        return mCropSuggestion;
    }

    /// \brief aspect ratio types of crop suggestion
    public ArrayList<AspectRatio> getCropSuggestionAspectRatios() {
        return mCropSuggestionAspectRatios;
    }

    /// \brief topK of tag classification
    public int getTagTopK() {
        return mTagTopK;
    }

    /// \brief tag confidence threshold of tag classification
    public float getTagThreshold() {
        return mTagThreshold;
    }

    /**
     * A null ratio list prints as "null", since StringBuilder.append(Object) writes that for null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProcessNewImageParams{");
        builder.append("mTagClassification=").append(mTagClassification).append(",");
        builder.append("mFaceDetection=").append(mFaceDetection).append(",");
        builder.append("mImageAestheticScoring=").append(mImageAestheticScoring).append(",");
        builder.append("mCropSuggestion=").append(mCropSuggestion).append(",");
        builder.append("mCropSuggestionAspectRatios=").append(mCropSuggestionAspectRatios).append(",");
        builder.append("mTagTopK=").append(mTagTopK).append(",");
        builder.append("mTagThreshold=").append(mTagThreshold);
        builder.append("}");
        return builder.toString();
    }
}
