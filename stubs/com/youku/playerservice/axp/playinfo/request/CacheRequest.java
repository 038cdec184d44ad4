// Stands in for the Youku player service's request that reads the play info from the local cache
// (com.youku.playerservice.axp.playinfo.request), not served: a play's data is looked up in the cache pool; a
// request answers its callback with the cached response of the play id, if any.
package com.youku.playerservice.axp.playinfo.request;

import android.content.Context;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.axpinterface.PlayDefinition;
import com.youku.playerservice.axp.cache.CachePool;
import com.youku.playerservice.axp.playinfo.PlayInfoResponse;
import com.youku.playerservice.axp.playparams.PlayIdParams;
import com.youku.playerservice.axp.playparams.PlayParams;

import java.util.ArrayList;
import java.util.List;

public class CacheRequest implements IPlayInfoRequest {
    private static Context sContext;

    private final Context context;
    private final PlayerConfig config;
    private Callback callback;

    public CacheRequest(Context context, PlayerConfig config) {
        this.context = context;
        this.config = config;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static boolean hasCacheData(PlayParams playParams) {
        return lookUp(playParams) != null;
    }

    private static PlayInfoResponse lookUp(PlayParams playParams) {
        PlayIdParams idParams = playParams.getPlayIdParams();
        if (idParams == null) {
            return null;
        }
        return CachePool.getInstance().queryPlayInfoResponse(sContext, PlayDefinition.PlayInfoType.UPS,
                idParams.getPlayId(), null);
    }

    @Override
    public void setRequestCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void request(PlayParams playParams) {
        if (callback == null) {
            return;
        }
        List<PlayInfoResponse> items = new ArrayList<>();
        PlayInfoResponse cached = lookUp(playParams);
        if (cached != null) {
            items.add(cached);
        }
        callback.onFinished(playParams, items);
    }
}
