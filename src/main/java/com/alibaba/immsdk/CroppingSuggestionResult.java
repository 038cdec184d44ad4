/*
 * Immutable holder for a ReturnMessage and a list of cropping suggestions; IMMSdk fills the list
 * empty when it reports an error. The getter returns the stored list itself, so changes to it are
 * seen by every holder.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

//All cropping suggestions for the given image
public final class CroppingSuggestionResult {
    /* package */ final ReturnMessage mResult;

    /* package */ final ArrayList<CroppingSuggestion> mSuggestions;

    public CroppingSuggestionResult(
            ReturnMessage result,
            ArrayList<CroppingSuggestion> suggestions) {
        this.mResult = result;
        this.mSuggestions = suggestions;
    }

    public ReturnMessage getResult() {
        return mResult;
    }

    public ArrayList<CroppingSuggestion> getSuggestions() {
        return mSuggestions;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder("CroppingSuggestionResult{");sb.append("mResult=").append(mResult).append(',');sb.append("mSuggestions=").append(mSuggestions);sb.append('}');
        return sb.toString();
    }
}
