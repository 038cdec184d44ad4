// Stands in for InteractiveProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.interactive;

import android.content.Context;

public interface InteractiveProvider {
    void prePlayVideo(Context context, String showId, String vid, String pageName);

    void prepareISVShowId(Context context, String showId);

    boolean useNewEnginePlugin();

    String EVENT_ISV_START_PLAY_FIRST_VIDEO_EVENT();

    String EVENT_ISV_LOGIN_TO_PLAY_EVENT();

    boolean savePreLoadData();

    void setISVChapterId(String chapterId);
}
