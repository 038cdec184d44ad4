// Stands in for the Youku player service's request that reads the play info from the local cache
// (com.youku.playerservice.axp.playinfo.request), not served: the play-info cache pool is not here, so it holds no
// play's data.
package com.youku.playerservice.axp.playinfo.request;

import android.content.Context;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.playparams.PlayParams;

public class CacheRequest implements IPlayInfoRequest {
    private static Context sContext;

    private final Context context;
    private final PlayerConfig config;

    public CacheRequest(Context context, PlayerConfig config) {
        this.context = context;
        this.config = config;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static boolean hasCacheData(PlayParams playParams) {
        return false;
    }
}
