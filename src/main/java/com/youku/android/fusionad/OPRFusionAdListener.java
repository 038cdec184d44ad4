package com.youku.android.fusionad;

/**
 * The player side of a fusion ad: it gives the main video's current pts and hears the ad's results.
 */
public interface OPRFusionAdListener {

    long GetCurrentVideoRealPts();

    void onOprInfo(String path, OPRFusionAdResult result, String msg);
}
