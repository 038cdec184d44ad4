/*
 * Immutable set of five face landmark points: both eye centres, the nose tip, and the left and
 * right mouth limits. The constructor stores the five Point2D references in that order, and the
 * getters return them unchanged with no copying or checks, so null points are kept as given.
 */
package com.alibaba.immsdk;

//All the 5 landmarks of the face
public final class FaceDetection5Landmarks {
    /* package */ final Point2D mLeftEyeCenter;

    /* package */ final Point2D mRightEyeCenter;

    /* package */ final Point2D mNoseTip;

    /* package */ final Point2D mMouthLeftLimit;

    /* package */ final Point2D mMouthRightLimit;

    public FaceDetection5Landmarks(
            Point2D leftEyeCenter,
            Point2D rightEyeCenter,
            Point2D noseTip,
            Point2D mouthLeftLimit,
            Point2D mouthRightLimit) {
        this.mLeftEyeCenter = leftEyeCenter;
        this.mRightEyeCenter = rightEyeCenter;
        this.mNoseTip = noseTip;
        this.mMouthLeftLimit = mouthLeftLimit;
        this.mMouthRightLimit = mouthRightLimit;
    }

    public Point2D getLeftEyeCenter() {
        return mLeftEyeCenter;
    }

    public Point2D getRightEyeCenter() {
        return mRightEyeCenter;
    }

    public Point2D getNoseTip() {
        return mNoseTip;
    }

    public Point2D getMouthLeftLimit() {
        return mMouthLeftLimit;
    }

    public Point2D getMouthRightLimit() {
        return mMouthRightLimit;
    }

    @Override
    public String toString() {
        // Lists all five fields in constructor order inside FaceDetection5Landmarks{...}, relying
        // on Point2D's own toString for each point.
        StringBuilder sb=new StringBuilder("FaceDetection5Landmarks{");sb.append("mLeftEyeCenter=").append(mLeftEyeCenter).append(',');sb.append("mRightEyeCenter=").append(mRightEyeCenter).append(',');sb.append("mNoseTip=").append(mNoseTip).append(',');sb.append("mMouthLeftLimit=").append(mMouthLeftLimit).append(',');sb.append("mMouthRightLimit=").append(mMouthRightLimit);sb.append('}');
        return sb.toString();
    }
}
