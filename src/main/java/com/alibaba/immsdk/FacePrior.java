/*
 * Describes a constraint between two faces, given by two integer face identifiers and a
 * FacePriorType that says whether they must, must not or may share a group.
 */
package com.alibaba.immsdk;

/**
 * 人脸分组的先验信息，用于指定一对人脸之间的关系
 *
 */
public final class FacePrior {
    /**
     * 第一个人脸ID
     */
    final int mFaceInd1;
    /**
     * 第二个人脸ID
     */
    final int mFaceInd2;
    final FacePriorType mType;

    /**
     * Keeps the two faces in the order given; nothing here stops both identifiers from being
     * equal.
     */
    public FacePrior(int faceInd1, int faceInd2, FacePriorType type) {
        this.mFaceInd1 = faceInd1;
        this.mFaceInd2 = faceInd2;
        this.mType = type;
    }

    public int getFaceInd1() {
        return mFaceInd1;
    }

    public int getFaceInd2() {
        return mFaceInd2;
    }

    public FacePriorType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "FacePrior{" +
                "mFaceInd1=" + mFaceInd1 +
                ",mFaceInd2=" + mFaceInd2 +
                ",mType=" + mType +
                "}";
    }
}
