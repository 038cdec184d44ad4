// Stands in for the Youku interactive-video engine, not served: no engine runs, so nothing is prepared.
package com.youku.interact.core;

import android.content.Context;

public class Engine {
    private static final Engine INSTANCE = new Engine();

    public static Engine getInstance(Context context) {
        return INSTANCE;
    }

    public void prePlayVideo(String showId, String vid, String pageName) {
    }

    public void prepareISVShowId(String showId) {
    }
}
