/*
 * Sends one custom event to the default analytics tracker, with its page and a single property
 * stored under the key arg1.
 */
package unnamed;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

/**
 * User-track events of the app.
 */
public class UserTrackUtils {

    public static void trackEvent(String event, String page, String arg) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(page);
        builder.setProperty("arg1", arg);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
