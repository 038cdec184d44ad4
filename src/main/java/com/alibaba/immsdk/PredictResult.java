/*
 * Holds one prediction's return status, its float output list and its inference time, and toString
 * prints all three. The fields are final, but the list is the same object the constructor received
 * and the getter returns, so changes to it show through.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public final class PredictResult {
    final ReturnMessage mResult;
    final ArrayList<Float> mOutput;
    final float mInferenceTime;

    public PredictResult(ReturnMessage result, ArrayList<Float> output, float inferenceTime) {
        mResult = result;
        mOutput = output;
        mInferenceTime = inferenceTime;
    }

    /// \brief result
    public ReturnMessage getResult() {
        return mResult;
    }

    /// \brief output
    public ArrayList<Float> getOutput() {
        return mOutput;
    }

    /// \brief inference time
    public float getInferenceTime() {
        return mInferenceTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PredictResult{");
        builder.append("mResult=").append(mResult).append(",");
        builder.append("mOutput=").append(mOutput).append(",");
        builder.append("mInferenceTime=").append(mInferenceTime);
        builder.append("}");
        return builder.toString();
    }
}
