/*
 * Default spatial-audio backend whose methods do nothing; setSpatialAudioListener returns true
 * without storing the listener.
 */
package com.youku.android.audio.spatial;

import android.content.Context;

public class OPRSpatialAudioBase {
    public OPRSpatialAudioListener mListener = null;

    public boolean setSpatialAudioListener(OPRSpatialAudioListener listener) {
        return true;
    }

    public void startSpatialAudio(Context context) {
    }

    public void stopSpatialAudio() {
    }
}
