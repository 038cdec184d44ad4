// Stands in for the Youku player service's play-by-id parameters, not served: the video id, the client code, and
// whether ads are off and the play is local.
package com.youku.playerservice.axp.playparams;

public class PlayIdParams {
    private final String playId;
    private final String ccode;
    private boolean disableAd;
    private boolean localPlay;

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

    public boolean isLocalPlay() {
        return localPlay;
    }

    public void setLocalPlay(boolean localPlay) {
        this.localPlay = localPlay;
    }
}
