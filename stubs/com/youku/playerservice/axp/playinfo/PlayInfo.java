// Stands in for the Youku player service's play info (com.youku.playerservice.axp.playinfo), not served: the play
// parameters, the item chosen to play, the progress, and values by name.
package com.youku.playerservice.axp.playinfo;

import com.youku.playerservice.axp.item.PlayItem;
import com.youku.playerservice.axp.playparams.PlayParams;

import java.util.HashMap;
import java.util.Map;

public class PlayInfo {
    private final PlayParams playParams;
    private PlayItem playItem;
    private int progress;
    private final Map<String, String> values = new HashMap<>();

    public PlayInfo(PlayParams playParams) {
        this.playParams = playParams;
    }

    public PlayParams getPlayParams() {
        return playParams;
    }

    public PlayItem getPlayItem() {
        return playItem;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }
}
