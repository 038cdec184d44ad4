// Stands in for the Youku app-alarm remote config, not served: with no config no white list matches.
package com.youku.appalarm;

public class AppAlarmOrangeConfig {
    private static final AppAlarmOrangeConfig INSTANCE = new AppAlarmOrangeConfig();

    public static AppAlarmOrangeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isMatchWhiteList() {
        return false;
    }
}
