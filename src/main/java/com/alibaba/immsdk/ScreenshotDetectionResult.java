/*
 * Holds a return status and one flag saying whether an image was judged a screenshot; toString
 * prints them as, for example, ScreenshotDetectionResult{mResult=...,mIsScreenshot=true}.
 */
package com.alibaba.immsdk;

public final class ScreenshotDetectionResult {
    final ReturnMessage mResult;
    final boolean mIsScreenshot;

    public ScreenshotDetectionResult(ReturnMessage result, boolean isScreenshot) {
        mResult = result;
        mIsScreenshot = isScreenshot;
    }

    /// \brief result
    public ReturnMessage getResult() {
        return mResult;
    }

    /// \brief whether this image is a screenshot
    public boolean getIsScreenshot() {
        return mIsScreenshot;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ScreenshotDetectionResult{");
        builder.append("mResult=").append(mResult).append(",");
        builder.append("mIsScreenshot=").append(mIsScreenshot);
        builder.append("}");
        return builder.toString();
    }
}
