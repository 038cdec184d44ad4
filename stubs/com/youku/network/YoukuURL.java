// Stands in for the Youku network SDK's URL values, not served. They are set from the Youku servers' init answer and
// clock, which are not here: no init data, no server time offset and no ad domain; statistics are appended to
// nothing.
package com.youku.network;

public class YoukuURL {
    public static String initData;
    public static long TIMESTAMP;
    public static String YOUKU_AD_DOMAIN;

    public static String getStatisticsParameter(String url, String key) {
        return "";
    }
}
