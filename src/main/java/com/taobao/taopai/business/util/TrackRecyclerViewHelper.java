package com.taobao.taopai.business.util;

/**
 * Reports which rows of a list were shown.
 */
public class TrackRecyclerViewHelper {

    /**
     * The list being tracked: how many rows it has, and what to report when one is shown.
     */
    public interface HelperCallback {
        int getDataSize();

        void onTrack(int position);
    }
}
