package com.taobao.taopai.business.ut;

import android.os.SystemClock;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

/**
 * Sends the events of one page, with its spm, to the default analytics tracker.
 */
public class Tracker {

    protected final String page;

    protected final String spm;

    protected final UTTracker tracker = UTAnalytics.getInstance().getDefaultTracker();

    public Tracker(String page, String spm) {
        this.page = page;
        this.spm = spm;
    }

    /**
     * The clock that event timings are measured on, in milliseconds.
     */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public UTHitBuilders.UTHitBuilder onExposure(String event) {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(page);
        builder.setProperty("spm-cnt", spm);
        return builder;
    }
}
