/*
 * Pairs a ReturnMessage status with the per-face reports from one detection run. Both are stored
 * as passed and returned unchanged by the getters. toString prints the whole list through each
 * report's own toString.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

/**
 * 人脸检测执行完成的返回结果
 *
 */
public final class FaceDetectionResult {
    final ReturnMessage mResult;
    final ArrayList<FaceDetectionReport> mDetections;

    public FaceDetectionResult(ReturnMessage result, ArrayList<FaceDetectionReport> detections) {
        this.mResult = result;
        this.mDetections = detections;
    }

    public ReturnMessage getResult() {
        return mResult;
    }

    public ArrayList<FaceDetectionReport> getDetections() {
        return mDetections;
    }

    @Override
    public String toString() {
        return "FaceDetectionResult{" +
                "mResult=" + mResult +
                ",mDetections=" + mDetections +
                "}";
    }
}
