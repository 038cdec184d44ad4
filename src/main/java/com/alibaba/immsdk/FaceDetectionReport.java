/*
 * Holds one detected face: a confidence value, its bounding box, five landmark points and an
 * embedding vector. All four are set once in the constructor and read back through the getters.
 * The fields are final, but the embedding list is stored and returned as the same reference, so a
 * caller that edits it changes this report.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

/**
 * 单张人脸的检测结果
 *
 */
public final class FaceDetectionReport {
    /**
     * 人脸可信度
     */
    final float mConfidence;
    /**
     * 人脸位置
     */
    final BoundingBox mBbox;
    /**
     * 人脸 5 个关键点坐标
     */
    final FaceDetection5Landmarks mLandmarks;
    /**
     * 人脸向量
     */
    final ArrayList<Float> mEmbedding;

    /**
     * Stores the arguments as given, without null checks or copies.
     */
    public FaceDetectionReport(float confidence, BoundingBox bbox, FaceDetection5Landmarks landmarks, ArrayList<Float> embedding) {
        this.mConfidence = confidence;
        this.mBbox = bbox;
        this.mLandmarks = landmarks;
        this.mEmbedding = embedding;
    }

    public float getConfidence() {
        return mConfidence;
    }

    public BoundingBox getBbox() {
        return mBbox;
    }

    public FaceDetection5Landmarks getLandmarks() {
        return mLandmarks;
    }

    public ArrayList<Float> getEmbedding() {
        return mEmbedding;
    }

    @Override
    public String toString() {
        return "FaceDetectionReport{" +
                "mConfidence=" + mConfidence +
                ",mBbox=" + mBbox +
                ",mLandmarks=" + mLandmarks +
                ",mEmbedding=" + mEmbedding +
                "}";
    }
}
