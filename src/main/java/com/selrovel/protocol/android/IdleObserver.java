package com.selrovel.protocol.android;

/**
 * Told on the main thread when the long link has been idle for a while, and when it is busy again.
 */
public interface IdleObserver {

    void onIdleStart();

    void onIdleStop();
}
