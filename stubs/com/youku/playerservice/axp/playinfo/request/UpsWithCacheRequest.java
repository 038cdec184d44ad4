// Stands in for the Youku player service's request that asks the UPS server for the play info and caches it (com.youku.playerservice.axp.playinfo.request),
// not served: the server is not here; the request is made with its config and sends nothing.
package com.youku.playerservice.axp.playinfo.request;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;

public class UpsWithCacheRequest implements IPlayInfoRequest {
    private final PlayerConfig config;

    public UpsWithCacheRequest(PlayerConfig config) {
        this.config = config;
    }
}
