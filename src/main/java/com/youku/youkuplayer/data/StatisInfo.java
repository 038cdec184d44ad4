/*
 * Adds up elapsed wall-clock play time across repeated updatePlayPos calls; resetInfo zeroes the
 * total but keeps the last timestamp.
 */
package com.youku.youkuplayer.data;

public class StatisInfo {
    public long lastUpdateTime;
    public long currentPlayDuraion;

    public long getCurrentPlayDuraion() {
        return currentPlayDuraion;
    }

    public void resetInfo() {
        currentPlayDuraion = 0;
    }

    public void updatePlayPos() {
        final long tempTime = lastUpdateTime;
        lastUpdateTime = System.currentTimeMillis();
        // The first call only records the time.
        if (tempTime > 0) {
            currentPlayDuraion += lastUpdateTime - tempTime;
        }
    }
}
