/*
 * Pairs the tag classification return status with the list of TagResult entries; it is one part of
 * ProcessNewImageResult, and its toString prints each tag through TagResult.toString.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public final class TagClassificationResult {
    final ReturnMessage mResult;
    final ArrayList<TagResult> mTags;


    public TagClassificationResult(ReturnMessage result, ArrayList<TagResult> tags) {
        mResult = result;
        mTags = tags;
    }

    /// \brief result
    public ReturnMessage getResult() {
        return mResult;
    }

    /// \brief tags
    public ArrayList<TagResult> getTags() {
        return mTags;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TagClassificationResult{");
        builder.append("mResult=").append(mResult).append(",");
        builder.append("mTags=").append(mTags);
        builder.append("}");
        return builder.toString();
    }
}
