package com.taobao.taopai.business.ut;

import android.os.SystemClock;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

import java.util.concurrent.Callable;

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

    /**
     * A click on the button name of this page.
     */
    public void sendButton(String name) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, "Button-" + name);
        builder.setProperty("spm-cnt", spm);
        tracker.send(builder.build());
    }

    /**
     * An event of the category on this page, with the subcategory, the error if any, and the text
     * that the generator makes; a generator that fails sends its error's text instead.
     */
    public void sendMessage(String category, String subcategory, Throwable throwable, Callable<String> generator) {
        String message;
        try {
            message = generator.call();
        } catch (Throwable t) {
            message = String.valueOf(t);
        }
        UTHitBuilders.UTHitBuilder builder = onExposure(category);
        builder.setProperty("subcategory", subcategory);
        builder.setProperty("message", message);
        if (throwable != null) {
            builder.setProperty("error", String.valueOf(throwable));
        }
        tracker.send(builder.build());
    }

    public void sendMessage(String category, String subcategory, Callable<String> generator) {
        sendMessage(category, subcategory, null, generator);
    }
}
