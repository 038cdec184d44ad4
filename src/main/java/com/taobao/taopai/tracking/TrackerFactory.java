package com.taobao.taopai.tracking;

/**
 * Gives the tracker that the media classes report to.
 */
public final class TrackerFactory {
    private TrackerFactory() {
    }

    public static Tracker newTracker() {
        return Trackers.TRACKER;
    }
}
