/*
 * Answers whether a feature key or a URL route is available by asking the appnewmanufacture SDK's
 * managers. Each answer defaults to true when a lookup throws, and debug builds log every answer
 * under the AppNewManufacture tag.
 */
package com.youku.middlewareservice_impl.provider.support;

import android.util.Log;

import com.youku.middlewareservice.provider.support.FunctionSupportProvider;
import service.download.DownloadProxy;
import com.youku.middlewareservice.provider.app.AppKeyProvider;

import com.alibaba.appnewmanufacture.sdk.FunctionSupportManager;
import com.alibaba.appnewmanufacture.sdk.RouteSupportManager;
import com.youku.middlewareservice.provider.youku.player.PlayerRemoteProviderProxy;

public class FunctionSupportProviderImpl implements FunctionSupportProvider {

    private static final String TAG = "AppNewManufacture";

    @Override
    public boolean isSupported(String callKey) {
        // Starts as true, so a throwing manager call leaves the feature reported as supported.
        boolean  isSupported = true;
        try {
            isSupported = FunctionSupportManager.instance.isSupported(callKey);
            if(isSupported){
                // When remote player support is on, DOWNLOAD_SDK and DLNA also need the IYK cache.
                // For example, a key the manager supports is still reported false if
                // DownloadProxy.isIYKCacheInited() returns false.
                if(PlayerRemoteProviderProxy.supportPlayerRemote()) {
                    if("DOWNLOAD_SDK".equals(callKey) || "DLNA".equals(callKey)) {
                        boolean initIykCache = DownloadProxy.isIYKCacheInited();
                        Log.e(TAG, "isIYKCacheInited:" + initIykCache);
                        isSupported = initIykCache;
                    }
                }
            }
        }catch (Throwable throwable){

        }
        if(AppKeyProvider.isDebug()) {
            Log.e(TAG, callKey + " " + (isSupported ? "isSupported" : "isNotSupported"));
        }
        return isSupported ;
    }

    @Override
    public boolean isSupportedUrl(String url) {
        // Same rule as isSupported: if the route lookup throws, the URL counts as supported.
        boolean isSupported = true;
        try {
            isSupported =  RouteSupportManager.instance.isSupportedUrl(url);
        }catch (Throwable throwable){

        }
        if(AppKeyProvider.isDebug()) {
            Log.e(TAG, url + " " + (isSupported ? "isSupportedUrl" : "isNotSupportedUrl"));
        }
        return isSupported;
    }
}
