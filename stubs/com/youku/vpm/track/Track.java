// Stands in for the play monitor's per-play hub, not served: no player feeds it here, so it holds no play ids, context or play time and finds no player, info, core or ad values.
package com.youku.vpm.track;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.youku.vpm.IVpmInfo;

import java.util.Map;

public class Track {
    private final AdTrack mAdTrack = new AdTrack();
    private String mVVId;
    private String mPlayerSource;
    private String mMediaType;
    private String mPlayWay;
    private boolean mExternal;

    public boolean isExternal() {
        return mExternal;
    }

    public String getVVId() {
        return mVVId;
    }

    public String getPlayerSource() {
        return mPlayerSource;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public String getPlayWay() {
        return mPlayWay;
    }

    public Context getContext() {
        return null;
    }

    public IVpmInfo getVpmInfo() {
        return null;
    }

    public long getPlayTime() {
        return 0;
    }

    public String getParamsFromCore(String key, String defaultValue) {
        return defaultValue;
    }

    public String getValueFromFullInfo(String key, String defaultValue) {
        return defaultValue;
    }

    public AdTrack getAdTrack() {
        return mAdTrack;
    }

    public String getValueFromPlayer(String key, String defaultValue) {
        return defaultValue;
    }

    public Object getValueFromInfo(String key, Object defaultValue) {
        return defaultValue;
    }

    public void buildExtras(String monitor, Map dimensions, Map measures) {
    }

    public static class AdTrack {
        public JSONObject getInventoryAdInfoItem(String adVid) {
            return null;
        }
    }
}
