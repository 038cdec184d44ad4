// Stands in for the Youku player service's play-by-id parameters, not served: the video id, the client code, and
// whether ads are off and the play is local, and
// the play-info request set for it.
package com.youku.playerservice.axp.playparams;

import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;

public class PlayIdParams {
    private final String playId;
    private final String ccode;
    private boolean disableAd;
    private boolean localPlay;

    private IPlayInfoRequest playInfoRequest;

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

    public boolean isLocalPlay() {
        return localPlay;
    }

    public void setLocalPlay(boolean localPlay) {
        this.localPlay = localPlay;
    }
}
