// Stands in for the Youku player service's config (com.youku.playerservice.axp), not served: the context it is made
// for and the DRM config its requests are made with.
package com.youku.playerservice.axp;

import android.content.Context;

public class PlayerConfig {
    private Context context;
    private DrmConfig drmConfig;

    public static PlayerConfig createPlayerConfig(Context context) {
        PlayerConfig config = new PlayerConfig();
        config.context = context;
        return config;
    }

    public void setDrmConfig(DrmConfig drmConfig) {
        this.drmConfig = drmConfig;
    }
}
