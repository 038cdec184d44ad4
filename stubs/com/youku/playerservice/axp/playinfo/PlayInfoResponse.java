// Stands in for the Youku player service's play-info response (com.youku.playerservice.axp.playinfo), not served:
// the play id and the UPS answer it carries.
package com.youku.playerservice.axp.playinfo;

public class PlayInfoResponse {
    private NetUpsInfo upsInfo;
    private String playId;

    public String getPlayId() {
        return playId;
    }

    public NetUpsInfo getUpsInfo() {
        return upsInfo;
    }
}
