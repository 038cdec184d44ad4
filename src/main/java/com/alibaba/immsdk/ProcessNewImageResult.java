/*
 * Bundles the outcome of processing one image: an overall ReturnMessage plus one result object
 * each for tags, aesthetic score, crop suggestion and face detection. MethodProcessNewImage
 * receives it from the SDK's processImage and turns it into a map via IMMJSONSerializer before
 * replying.
 */
package com.alibaba.immsdk;

public final class ProcessNewImageResult {
    final ReturnMessage mResult;
    final TagClassificationResult mTagClassificationResult;
    final ImageAestheticScoringResult mImageAestheticScoringResult;
    final CroppingSuggestionResult mCroppingSuggestionResult;
    final FaceDetectionResult mFaceDetectionResult;

    /**
     * Parameter order is result, tags, aesthetics, cropping, faces, which differs from the flag
     * order in ProcessNewImageParams (tags, faces, aesthetics, crop); these result types are
     * distinct, so a mix-up fails to compile rather than passing silently.
     */
    public ProcessNewImageResult(ReturnMessage result,
                                 TagClassificationResult tagClassificationResult,
                                 ImageAestheticScoringResult imageAestheticScoringResult,
                                 CroppingSuggestionResult croppingSuggestionResult,
                                 FaceDetectionResult faceDetectionResult) {
        mResult = result;
        mTagClassificationResult = tagClassificationResult;
        mImageAestheticScoringResult = imageAestheticScoringResult;
        mCroppingSuggestionResult = croppingSuggestionResult;
        mFaceDetectionResult = faceDetectionResult;
    }

    /// \brief result
    public ReturnMessage getResult() {
        return mResult;
    }

    /// \brief result of tag classification
    public TagClassificationResult getTagClassificationResult() {
        return mTagClassificationResult;
    }

    /// \brief result of image aesthetic scoring
    public ImageAestheticScoringResult getImageAestheticScoringResult() {
        return mImageAestheticScoringResult;
    }

    /// \brief result of cropping suggestion
    public CroppingSuggestionResult getCroppingSuggestionResult() {
        return mCroppingSuggestionResult;
    }

    /// \brief result of face detection
    public FaceDetectionResult getFaceDetectionResult() {
        return mFaceDetectionResult;
    }


    /**
     * Nested parts print through their own toString, so tags expand via TagClassificationResult
     * and TagResult; any null part prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProcessNewImageResult{");
        builder.append("mResult=").append(mResult).append(",");
        builder.append("mTagClassificationResult=").append(mTagClassificationResult).append(",");
        builder.append("mImageAestheticScoringResult=").append(mImageAestheticScoringResult).append(",");
        builder.append("mCroppingSuggestionResult=").append(mCroppingSuggestionResult).append(",");
        builder.append("mFaceDetectionResult=").append(mFaceDetectionResult);
        builder.append("}");
        return builder.toString();
    }
}
