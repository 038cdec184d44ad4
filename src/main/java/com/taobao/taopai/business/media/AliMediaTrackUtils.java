package com.taobao.taopai.business.media;

import com.ut.mini.UTAnalytics;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the media kit's custom events to the default analytics tracker.
 */
public class AliMediaTrackUtils {

    /**
     * Each of kvs is a "key=value" pair and becomes a property of the event; one without "=" is
     * skipped.
     */
    public static void commitEvent(String page, int eventId, String arg1, String arg2, String arg3, String... kvs) {
        Map<String, String> properties = new HashMap<>();
        if (kvs != null) {
            for (String kv : kvs) {
                int i = kv == null ? -1 : kv.indexOf('=');
                if (i > 0) {
                    properties.put(kv.substring(0, i), kv.substring(i + 1));
                }
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(
                new UTOriginalCustomHitBuilder(page, eventId, arg1, arg2, arg3, properties).build());
    }
}
