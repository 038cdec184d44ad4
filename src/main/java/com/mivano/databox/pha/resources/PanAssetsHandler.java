/*
 * Serves PHA assets from the locally installed ZCache package before falling back to the parent
 * handler. getAssetFromThirdParty tries the static getAssetFromZCache first and defers to the
 * superclass only on a miss. getBridgeJSContent sends one fixed bridge-script URL through that
 * same path, so a cached copy wins over the parent's version. Cached resources are read whole as
 * UTF-8 text.
 */
package com.mivano.databox.pha.resources;

import android.taobao.windvane.packageapp.WVPackageAppRuntime;
import android.taobao.windvane.packageapp.zipapp.ZCacheResourceResponse;
import android.text.TextUtils;

import com.taobao.pha.core.AssetsHandler;
import com.taobao.pha.core.utils.FileUtils;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.zcache.ZCacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class PanAssetsHandler extends AssetsHandler {
    public static final String TAG = PanAssetsHandler.class.getSimpleName();

    @Override
    public String getAssetFromThirdParty(String url) {

        String assetZCache = getAssetFromZCache(url);
        // Null or zero-length cached text counts as a miss.
        if (!TextUtils.isEmpty(assetZCache)) {
            LogUtils.logi(TAG, "Using assets from zcache: " + url);
            return assetZCache;
        }
        return super.getAssetFromThirdParty(url);
    }

    @Override
    public String getBridgeJSContent() {
        // 优先通过 getAssetFromThirdParty 获取 PHA-bridge 内容，获取不到时使用父类的实现
        String bridgeContent = getAssetFromThirdParty("//g.alicdn.com/pha/pha-bridge/pha_bridge.1.0.1-SNAPSHOT.js");
        // If neither ZCache nor the parent's third-party lookup yields text, the parent's built-in
        // bridge content is used.
        if (!TextUtils.isEmpty(bridgeContent)) {
            return bridgeContent;
        }
        return super.getBridgeJSContent();
    }
    public static String getAssetFromZCache(String url) {
        // A resource that is not installed returns null without any read; an installed one with a
        // null stream or a failed read also returns null.
        if (ZCacheManager.instance().isResourceInstalled(url)) {
            String result = null;
            ZCacheResourceResponse resourceResponse = WVPackageAppRuntime.getZCacheResourceResponse(url);
            InputStream inputStream = resourceResponse.inputStream;
            if (inputStream != null) {
                InputStreamReader inputStreamReader = null;
                try {
                    inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    result = FileUtils.readFully(inputStreamReader);
                } catch (IOException e) {
                    LogUtils.loge(TAG, "Get zcache resource fail " + e.getMessage());
                } finally {
                    // Closing the reader also closes the wrapped resource stream; a close error is
                    // ignored since the result is already settled.
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            return result;
        }
        return null;
    }

}
