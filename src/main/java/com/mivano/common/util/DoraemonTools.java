/*
 * Looks up Doraemon artifacts by string key and returns the event butler, the navigator bound to a
 * context, and the statistics service. It also creates event callbacks tied to an activity or
 * fragment.
 */
package com.mivano.common.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.statistics.Statistics;

public class DoraemonTools {
    public static <T> T newCallback(Object caller, Class<T> callback, Activity activity) {
        // Returns null when no EVENTBUTLER artifact is registered, so callers must handle a
        // missing callback.
        EventButler eventButler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
        if (eventButler != null) {
            return eventButler.newCallback(caller, callback, activity);
        } else {
            return null;
        }
    }

    public static <T> T newCallback(Object caller, Class<T> callback, Fragment fragment) {
        EventButler eventButler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
        if (eventButler != null) {
            return eventButler.newCallback(caller, callback, fragment);
        } else {
            return null;
        }
    }

    public static Navigator getNavigator(Context context) {
        // Binds the navigator to the given context before returning it.
        return ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context);
    }

    public static EventButler getEventButler() {
        return (EventButler) Doraemon.getArtifact("EVENTBUTLER");
    }

    public static Statistics getStatistics() {
        return (Statistics) Doraemon.getArtifact("STATISTICS");
    }
}
