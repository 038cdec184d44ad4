package com.selrovel.protocol.android;

/**
 * Told at each heartbeat of the long link.
 */
public interface HeartBeatListener {

    void onHeartBeat();
}
