// Stands in for the Youku player service's play parameters, not served: what is to be played (by id or by URL),
// its kind and scene, its session id, where to start, and named extra values.
package com.youku.playerservice.axp.playparams;

import com.youku.playerservice.axp.axpinterface.PlayDefinition;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayParams {
    private final PlayDefinition.PlayType playType;
    private final PlayDefinition.PlayScene playScene;
    private final PlayIdParams playIdParams;
    private final PlayUrlParams playUrlParams;
    private final String sessionId = UUID.randomUUID().toString();
    private long startTime;
    private final Map<String, Object> values = new HashMap<>();

    private PlayParams(PlayDefinition.PlayType playType, PlayDefinition.PlayScene playScene, PlayIdParams playIdParams,
                       PlayUrlParams playUrlParams) {
        this.playType = playType;
        this.playScene = playScene;
        this.playIdParams = playIdParams;
        this.playUrlParams = playUrlParams;
    }

    public static PlayParams createPlayParams(PlayDefinition.PlayType playType, PlayDefinition.PlayScene playScene,
                                              PlayIdParams playIdParams) {
        return new PlayParams(playType, playScene, playIdParams, null);
    }

    public static PlayParams createPlayParams(PlayDefinition.PlayType playType, PlayDefinition.PlayScene playScene,
                                              PlayUrlParams playUrlParams) {
        return new PlayParams(playType, playScene, null, playUrlParams);
    }

    public PlayDefinition.PlayType getPlayType() {
        return playType;
    }

    public PlayIdParams getPlayIdParams() {
        return playIdParams;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key, Object defaultValue) {
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
