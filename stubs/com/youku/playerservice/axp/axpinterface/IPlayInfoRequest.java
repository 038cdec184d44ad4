// Stands in for the Youku player service's play-info request (com.youku.playerservice.axp.axpinterface), not served:
// a request is sent with play parameters and answers its callback with the responses.
package com.youku.playerservice.axp.axpinterface;

import com.youku.playerservice.axp.playinfo.PlayInfoResponse;
import com.youku.playerservice.axp.playparams.PlayParams;

import java.util.List;

public interface IPlayInfoRequest {
    interface Callback {
        void onFinished(PlayParams requestParams, List<PlayInfoResponse> items);
    }

    void setRequestCallback(Callback callback);

    void request(PlayParams playParams);
}
