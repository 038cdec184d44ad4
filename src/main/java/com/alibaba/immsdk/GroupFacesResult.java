/*
 * Returns the outcome of one grouping run: a status, the list of group ids, and two maps keyed by
 * group id. One map gives each group's best face id, and the other gives the representative face
 * ids of multi-person groups. All four values are kept exactly as passed in, and the getters hand
 * back the stored collections themselves, so edits made by a caller are visible through this
 * object. toString prints the maps in HashMap's own format, whose entry order is not defined.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人脸分组执行完成的返回结果
 *
 */
public final class GroupFacesResult {
    /**
     * 人脸分组完成返回code
     */
    final ReturnMessage mResult;
    /**
     * 组ID列表
     */
    final ArrayList<Integer> mGroupIds;
    /**
     * 组内最佳人脸 ID，其中 key 为组 id，value 为该组最佳人脸的人脸 id
     */
    final HashMap<Integer, Integer> mGroupBestFace;
    /**
     * 多人组的多人信息，其中 key 为组 id，value 为该多人组的代表人脸列表
     */
    final HashMap<Integer, ArrayList<Integer>> mGroupRepresentatives;

    public GroupFacesResult(ReturnMessage result, ArrayList<Integer> groupIds, HashMap<Integer, Integer> groupBestFace, HashMap<Integer, ArrayList<Integer>> groupRepresentatives) {
        this.mResult = result;
        this.mGroupIds = groupIds;
        this.mGroupBestFace = groupBestFace;
        this.mGroupRepresentatives = groupRepresentatives;
    }

    public ReturnMessage getResult() {
        return mResult;
    }

    public ArrayList<Integer> getGroupIds() {
        return mGroupIds;
    }

    public HashMap<Integer, Integer> getGroupBestFace() {
        return mGroupBestFace;
    }

    public HashMap<Integer, ArrayList<Integer>> getGroupRepresentatives() {
        return mGroupRepresentatives;
    }

    @Override
    public String toString() {
        return "GroupFacesResult{" +
                "mResult=" + mResult +
                ",mGroupIds=" + mGroupIds +
                ",mGroupBestFace=" + mGroupBestFace +
                ",mGroupRepresentatives=" + mGroupRepresentatives +
                "}";
    }
}
