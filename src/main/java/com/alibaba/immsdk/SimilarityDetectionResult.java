/*
 * Holds a return status plus two lists, group ids and similarity scores, each kept and returned as
 * the same object given to the constructor. toString prints both lists with the status.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public final class SimilarityDetectionResult {
    final ReturnMessage mResult;
    final ArrayList<Integer> mGroupIds;
    final ArrayList<Float> mScores;

    /**
     * Nothing here checks that the two lists have the same length or are non-null.
     */
    public SimilarityDetectionResult(ReturnMessage result, ArrayList<Integer> groupIds, ArrayList<Float> scores) {
        mResult = result;
        mGroupIds = groupIds;
        mScores = scores;
    }

    /// \brief result
    public ReturnMessage getResult() {
        return mResult;
    }

    /// \brief group ids
    public ArrayList<Integer> getGroupIds() {
        return mGroupIds;

    }

    /// \brief similarity scores
    public ArrayList<Float> getScores() {
        return mScores;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SimilarityDetectionResult{");
        builder.append("mResult=").append(mResult).append(",");
        builder.append("mGroupIds=").append(mGroupIds).append(",");
        builder.append("mScores=").append(mScores);
        builder.append("}");
        return builder.toString();
    }


}
