// Stand-in for the third-party sign-in SDK, which Maven Central doesn't serve: it keeps the
// settings it is given, but with no sign-in service here a sign-in never starts.
package com.taobao.android.sns4android;

import android.app.Activity;
import android.content.Intent;

import java.util.EnumMap;
import java.util.Map;

public class SNSAuth {
    private static final Map<SNSPlatform, SNSConfig> CONFIGS = new EnumMap<>(SNSPlatform.class);

    public static void init(SNSPlatform platform, String appId, String appSecret, String redirectUrl) {
        SNSConfig config = new SNSConfig();
        config.platform = platform;
        config.app_id = appId;
        config.callback = redirectUrl;
        init(config);
    }

    public static void init(SNSConfig config) {
        if (config != null && config.platform != null) {
            CONFIGS.put(config.platform, config);
        }
    }

    public static void signIn(SNSPlatform platform, Activity activity) {
    }

    public static void onActivityResult(SNSPlatform platform, int requestCode, int resultCode, Intent data) {
    }
}
