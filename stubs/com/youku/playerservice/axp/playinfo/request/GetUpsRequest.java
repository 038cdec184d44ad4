// Stands in for the Youku player service's request that asks the UPS server for the play info (com.youku.playerservice.axp.playinfo.request),
// not served: the server is not here; the request is made with its config and sends nothing.
package com.youku.playerservice.axp.playinfo.request;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;

public class GetUpsRequest implements IPlayInfoRequest {
    private final PlayerConfig config;

    public GetUpsRequest(PlayerConfig config) {
        this.config = config;
    }
}
