// Stands in for the Youku player service's play-info response (com.youku.playerservice.axp.playinfo), not served:
// the UPS answer it carries.
package com.youku.playerservice.axp.playinfo;

public class PlayInfoResponse {
    private NetUpsInfo upsInfo;

    public NetUpsInfo getUpsInfo() {
        return upsInfo;
    }
}
