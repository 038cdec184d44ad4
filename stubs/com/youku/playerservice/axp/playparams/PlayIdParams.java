// Stands in for the Youku player service's play-by-id parameters, not served: the video id, the client code, and
// whether ads are off and the play is local, and
// the play-info request set for it; the quality asked for, named values and the request's extra parameters.
package com.youku.playerservice.axp.playparams;

import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.item.Quality;

import java.util.HashMap;
import java.util.Map;

public class PlayIdParams {
    private final String playId;
    private final String ccode;
    private boolean disableAd;
    private boolean localPlay;

    private IPlayInfoRequest playInfoRequest;
    private Quality requestQuality;
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> extraParams = new HashMap<>();

    public PlayIdParams(String playId, String ccode) {
        this.playId = playId;
        this.ccode = ccode;
    }

    public String getPlayId() {
        return playId;
    }

    public void setDisableAd(boolean disableAd) {
        this.disableAd = disableAd;
    }

    public IPlayInfoRequest getPlayInfoRequest() {
        return playInfoRequest;
    }

    public void setRequestQuality(Quality requestQuality) {
        this.requestQuality = requestQuality;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    public void putAllExtraParams(Map<String, String> params) {
        if (params != null) {
            extraParams.putAll(params);
        }
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public void setLocalPlay(boolean localPlay) {
        this.localPlay = localPlay;
    }
}
