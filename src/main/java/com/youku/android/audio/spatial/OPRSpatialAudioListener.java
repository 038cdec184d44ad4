package com.youku.android.audio.spatial;

/**
 * Told when the device turns spatial audio off while the player uses it, and of each head pose the
 * headset reports.
 */
public interface OPRSpatialAudioListener {
    void onTurnOffSpatialAudio(boolean off);

    void onHeadPoseUpdated(float x, float y, float z);
}
