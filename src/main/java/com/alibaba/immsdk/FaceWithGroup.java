/*
 * Carries one face's embedding together with the group it belongs to now, whether it is new, and
 * the id of its source image. The groupFaces handler builds a list of these and hands it to the
 * SDK. Values are fixed at construction, and the embedding list is kept and returned by reference.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

/**
 * 带所属组id的人脸信息
 *
 */
public final class FaceWithGroup {
    /**
     * 人脸向量
     */
    final ArrayList<Float> mEmbedding;

    /**
     * 当前所属的组ID
     */
    final int mGroupId;
    /**
     * 该人脸是否新人脸，true 为新；false 为老
     */
    final boolean mIsNewFace;
    /**
     * 人脸所属图片的 id
     */
    final String mImageId;

    public FaceWithGroup(ArrayList<Float> embedding, int groupId, boolean isNewFace, String imageId) {
        this.mEmbedding = embedding;
        this.mGroupId = groupId;
        this.mIsNewFace = isNewFace;
        this.mImageId = imageId;
    }

    public ArrayList<Float> getEmbedding() {
        return mEmbedding;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public boolean getIsNewFace() {
        return mIsNewFace;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "FaceWithGroup{" +
                "mEmbedding=" + mEmbedding +
                ",mGroupId=" + mGroupId +
                ",mIsNewFace=" + mIsNewFace +
                ",mImageId=" + mImageId +
                "}";
    }
}
