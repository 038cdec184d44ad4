/*
 * Chooses the play-info request for a playback. A request already on the id params wins. VOD gets
 * a forced online request, a UPS-with-cache request, or a local CacheRequest, and LIVE gets a
 * LiveRequest. Choosing the CacheRequest also writes "playWay"="local" into the params.
 */
package com.youku.playerservice.axp.playinfo.request;

import android.content.Context;

import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.axpinterface.PlayDefinition;
import com.youku.playerservice.axp.playparams.PlayIdParams;
import com.youku.playerservice.axp.playparams.PlayParams;
import com.youku.playerservice.axp.utils.Utils;

public class RequestCreator {
    public static IPlayInfoRequest create(Context context, PlayParams playParams, PlayerConfig config) {
        PlayIdParams idParams = playParams.getPlayIdParams();
        // Fails fast with IllegalArgumentException before any request is considered.
        if (idParams == null) {
            throw new IllegalArgumentException("PlayIdParams is null when createPlayInfoRequest");
        }
        IPlayInfoRequest request = null;
        if (idParams.getPlayInfoRequest() != null) {
            request = idParams.getPlayInfoRequest();
        } else if (playParams.getPlayType() == PlayDefinition.PlayType.VOD) {

            // Only the exact string "1" forces the online request, skipping every cache check.
            if ("1".equals(playParams.getString("doPlayOnlineFromDownloading"))) {
                //强制走线上请求
                return new GetUpsRequest(config);
            }

            //判断是否走缓存播放
            CacheRequest.setContext(context);
            CacheRequest cr = null;
            // On this branch cached data for the params decides; otherwise the local-play flag
            // decides.
            if (Utils.isYoukuOrHuaweiBaipai(context)) {
                if (!CacheRequest.hasCacheData(playParams)) {
                    return new UpsWithCacheRequest(config);
                }
                cr = new CacheRequest(context, config);
            } else {
                if (!idParams.isLocalPlay()) {
                    return new UpsWithCacheRequest(config);
                }
                cr = new CacheRequest(context, config);
            }
            // Reached only when a CacheRequest was built.
            playParams.putString("playWay", "local");
            request = cr;
        } else if (playParams.getPlayType() == PlayDefinition.PlayType.LIVE) {
            request = new LiveRequest(config);
        }
        // Null when no request was supplied and the type is neither VOD nor LIVE.
        return request;
    }

}
