/*
 * Registers the analytics SDK and the share platforms with their keys, most of which are looked up
 * by name through SmartCloudSecurityGuard.getExtraData. It holds no state of its own, so it only
 * needs a Context and should run before any share or analytics call.
 */
package com.mivano.databox_sd_platform;

import android.content.Context;

import com.mivano.databox_sd_platform.SecondarySdk.SG.SmartCloudSecurityGuard;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class SmartCloudShare {

    public static void initShareConfig(Context context){

        UMConfigure.setLogEnabled(true);
        // The same "umeng_app_key" lookup is passed both as the app key and as the final argument,
        // and "Umeng" is the channel name.
        UMConfigure.init(context, SmartCloudSecurityGuard.getExtraData("umeng_app_key"), "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                SmartCloudSecurityGuard.getExtraData("umeng_app_key"));

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo(SmartCloudSecurityGuard.getExtraData("weibo_app_key"),
                SmartCloudSecurityGuard.getExtraData("weibo_app_secret"),
                "http://sns.whalecloud.com");

        PlatformConfig.setQQZone(SmartCloudSecurityGuard.getExtraData("QQ_APP_ID"),
                SmartCloudSecurityGuard.getExtraData("QQ_APP_KEY"));

        // This authority string is the one the QQ share SDK uses to hand files over through an
        // Android FileProvider.
        PlatformConfig.setQQFileProvider("com.mivano.databox.fileprovider");

        PlatformConfig.setDing(SmartCloudSecurityGuard.getExtraData("ding_app_id"));
    }
}
