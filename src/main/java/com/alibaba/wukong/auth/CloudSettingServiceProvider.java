package com.alibaba.wukong.auth;

import com.alibaba.wukong.settings.CloudSettingService;

/**
 * Provides the cloud setting service behind CloudSettingServiceImpl. This app sets none up, so
 * none is given and the settings calls take their "no service" path.
 */
public class CloudSettingServiceProvider {

    public static CloudSettingService getCloudSettingService() {
        return null;
    }
}
