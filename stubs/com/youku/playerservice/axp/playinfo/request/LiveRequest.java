// Stands in for the Youku player service's request that asks the live server for the stream (com.youku.playerservice.axp.playinfo.request),
// not served: the server is not here; the request is made with its config and sends nothing.
package com.youku.playerservice.axp.playinfo.request;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;

public class LiveRequest implements IPlayInfoRequest {
    private final PlayerConfig config;

    public LiveRequest(PlayerConfig config) {
        this.config = config;
    }
}
