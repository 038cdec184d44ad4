// Stands in for the Youku player service's request that asks the UPS server for the play info and caches it
// (com.youku.playerservice.axp.playinfo.request), not served: the server is not here, so a request answers its
// callback with no response.
package com.youku.playerservice.axp.playinfo.request;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.playinfo.PlayInfoResponse;
import com.youku.playerservice.axp.playparams.PlayParams;

import java.util.ArrayList;

public class UpsWithCacheRequest implements IPlayInfoRequest {
    private final PlayerConfig config;
    private Callback callback;

    public UpsWithCacheRequest(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void setRequestCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void request(PlayParams playParams) {
        if (callback != null) {
            callback.onFinished(playParams, new ArrayList<PlayInfoResponse>());
        }
    }
}
