// Stands in for the Youku app-alarm reporter, not served: it records nothing.
package com.youku.appalarm;

public class AppAlarmManager {
    private static final AppAlarmManager INSTANCE = new AppAlarmManager();

    public static AppAlarmManager getInstance() {
        return INSTANCE;
    }

    public void alarm(String case1, String case2, String userInfo) {
    }

    public void alarm(String case1, String case2, String userInfo, String vid) {
    }

    public void alarm(String case1, String case2, String userInfo, String vid, String channelId, String url, String cdn, String ancdn, String clientIp, String duration, String havePlay) {
    }
}
