// Stands in for YoukuInfoProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

import android.app.Activity;
import android.content.Context;

/**
 * Only declares methods, with no default bodies, so an implementation supplies each one, including
 * both isMainPage overloads and the debug-center getters with and without a default.
 */
public interface YoukuInfoProvider {
    String getInitData();

    String getYKTK();

    String getSToken();

    String getCookie();

    String getYtid();

    String getGUID();

    String getAppIdMM();

    String getPro(Context mContext);

    String getPid();

    String getCna(Context mContext);

    long getLaunchTime();

    long getTimeStamp();

    String getYoukuAdDomain();

    String getStatisticsParameter(String url, String key);

    String getUserAgent();

    String getWirelessPid();

    boolean isMainPage(Activity activity);

    boolean isMainPage(String uri);

    boolean homePageCheckInNav(Context context, int homeId, int matrixNum);

    boolean homePageCheckInNavByChannelKey(Context context, String channelKey);

    void homePageShowBubbleTip();

    String getDataSourcePid();

    String getDataSourceGuid();

    boolean getProfileDEBUG();

    boolean getProfileLOG();

    boolean getLoggerDEBUG();

    int getDebugCenterDebug();

    int getDebugCenterDebug(int defaultValue);

    String getDebugCenterDevice(String defaultValue);

    int getDebugCenterGray();

    int getDebugCenterGray(int defaultValue);

    void appAlarm(String moduleId, String pageName, String function, String alarmInfo);

    String getUserNumberId();
}
