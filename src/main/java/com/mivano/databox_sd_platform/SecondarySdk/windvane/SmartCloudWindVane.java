/*
 * Sets up the WindVane web container once. It builds a WVAppParams from the data provider and app
 * info, then picks the SDK environment from the provider's env type. Next it initializes the SDK
 * and registers the JS bridge, APIs, this module's bridge plugin and the URL interceptor, and it
 * loads config last. The environment mode is set before WindVaneSDK.init, and every registration
 * comes after that call.
 */
package com.mivano.databox_sd_platform.SecondarySdk.windvane;

import android.Manifest;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.debug.WVDebug;
import android.taobao.windvane.extra.WVSchemeProcessor;
import android.taobao.windvane.extra.config.TBConfigManager;
import android.taobao.windvane.extra.jsbridge.TBJsApiManager;
import android.taobao.windvane.extra.jsbridge.TBUploadService;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.taobao.windvane.jsbridge.api.WVCamera;
import android.taobao.windvane.monitor.WVMonitor;
import android.taobao.windvane.util.PhoneInfo;
import android.taobao.windvane.webview.WVSchemeInterceptService;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.ta.audid.permission.PermissionUtils;

public class SmartCloudWindVane {
    private static final String TAG = "SmartCloudWindVane";

    public static void init() {
        // 初始化sdk参数
        WVAppParams params = new WVAppParams();
        try {
            // IMEI and IMSI are filled only when READ_PHONE_STATE is granted. Any exception is
            // logged and init goes on with those fields left unset.
            if (PermissionUtils.selfPermissionGranted(SmartCloudApplication.getCtx(),
                    Manifest.permission.READ_PHONE_STATE)) {
                params.imei = PhoneInfo.getImei(DataProviderFactory.getApplicationContext());
                params.imsi = PhoneInfo.getImsi(DataProviderFactory.getApplicationContext());
            }
        } catch (Exception e) {
            SmartCloudTlog.loge(TAG, "[SmartCloudVane.init] exception=" + e.toString());
        }
        params.appKey = DataProviderFactory.getDataProvider().getAppkey();
        params.ttid = DataProviderFactory.getDataProvider().getTTID();
        params.appTag = "AYSD";
        params.appVersion = AppInfo.getInstance().getAppVersion();

        // 设置sdk环境
        int envType = DataProviderFactory.getDataProvider().getEnvType();
        // Env type mapping: 0 and 1 give DAILY, 2 gives PRE, and 3 or any other value gives
        // ONLINE. For example, an env type of 7 falls to default and selects ONLINE.
        switch (envType) {
            case 0:
            case 1:
                WindVaneSDK.setEnvMode(EnvEnum.DAILY);
                break;
            case 2:
                WindVaneSDK.setEnvMode(EnvEnum.PRE);
                break;
            case 3:
            default:
                WindVaneSDK.setEnvMode(EnvEnum.ONLINE);
                break;
        }

        // 初始化 WindVaneSDK
        WindVaneSDK.init(DataProviderFactory.getApplicationContext(), params);

        // 注册jsbridge
        WVJsBridge.getInstance().init();
        WVAPI.setup();
        // Registers SmartCloudWindVaneJSBridge under the name in BRIDGE, so page calls to that
        // bridge name reach its execute method.
        WVPluginManager.registerPlugin(SmartCloudWindVaneJSBridge.BRIDGE, SmartCloudWindVaneJSBridge.class);

        WVDebug.init();
        WVMonitor.init();

        // SDK log output is switched on or off to match SmartCloudSdk.isDebug at the moment init
        // runs.
        WindVaneSDK.openLog(SmartCloudSdk.isDebug);
        WVCamera.registerUploadService(TBUploadService.class);

        // 注册拦截器
        WVSchemeInterceptService.registerWVURLintercepter(new WVSchemeProcessor());
        TBJsApiManager.initJsApi();

        // 设置Config
        TBConfigManager.getInstance().init(DataProviderFactory.getApplicationContext());
        SmartCloudTlog.loge(TAG,"SmartCloudVane inited");
    }
}
