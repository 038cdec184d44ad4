/*
 * Adapts the InteractiveProvider interface onto the interact module: video preparation calls go to
 * the Engine obtained from the caller's Context, settings go through ConfigUtil statics, and two
 * methods hand back fixed event URI strings.
 */
package com.youku.middlewareservice_impl.provider.interactive;

import android.content.Context;

import com.youku.interact.core.Engine;
import com.youku.interact.util.ConfigUtil;
import com.youku.middlewareservice.provider.interactive.InteractiveProvider;

public class InteractiveProviderImpl implements InteractiveProvider {
    @Override
    public void prePlayVideo(Context context, String showId, String vid, String pageName) {
        // The Engine is looked up on every call and this class keeps no fields, so it holds no
        // Context between calls.
        Engine.getInstance(context).prePlayVideo(showId, vid, pageName);
    }

    @Override
    public void prepareISVShowId(Context context, String showId) {
        Engine.getInstance(context).prepareISVShowId(showId);
    }

    @Override
    public boolean useNewEnginePlugin() {
        return ConfigUtil.useNewEnginePlugin();
    }

    @Override
    public String EVENT_ISV_START_PLAY_FIRST_VIDEO_EVENT() {
        return "kubus://player/notification/isv_start_play_first_video";
    }

    @Override
    public String EVENT_ISV_LOGIN_TO_PLAY_EVENT() {
        return "kubus://player/notification/isv_login_to_play";
    }

    @Override
    public boolean savePreLoadData() {
        return ConfigUtil.savePreLoadData();
    }

    @Override
    public void setISVChapterId(String chapterId) {
        ConfigUtil.setISVChapterId(chapterId);
    }
}
