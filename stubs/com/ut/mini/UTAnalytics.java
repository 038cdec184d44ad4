// Stand-in for the UT analytics SDK, which Maven Central doesn't serve: there is no analytics
// server here, so its tracker keeps the current page and drops the hits it is sent.
package com.ut.mini;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker();
    private final java.util.Map<String, UTTracker> trackers = new java.util.concurrent.ConcurrentHashMap<>();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public UTTracker getTracker(String trackId) {
        UTTracker tracker = trackers.get(trackId);
        if (tracker == null) {
            tracker = new UTTracker();
            trackers.put(trackId, tracker);
        }
        return tracker;
    }

    public UTTracker getTrackerByAppkey(String appKey) {
        return getTracker(appKey);
    }

    /** The app's UT settings are not used: nothing is sent. */
    public void setAppApplicationInstance(android.app.Application application, IUTApplication utApplication) {
    }

    public void updateUserAccount(String userNick, String userId, String openId) {
    }

    public void turnOffAutoPageTrack() {
    }

    /** The app's UT settings are not used: nothing is sent. */
    public void setAppApplicationInstance4sdk(android.content.Context context, IUTApplication application) {
    }
}
