package com.youku.android.fusionad;

/**
 * What a fusion ad's playback reports to its listener.
 */
public enum OPRFusionAdResult {
    OPR_AD_VIDEO_SUCCESS,
    OPR_AD_VIDEO_COMPLETED,
    OPR_AD_VIDEO_DECODE_ERR,
    OPR_AD_VIDEO_DEMUX_ERROR,
    OPR_AD_VIDEO_UNKNOWN_ERROR
}
