/*
 * Writes every alarm to Android's log under WKAlarm's fields, whichever alarm method is called. It
 * reports no user as VIP and keeps the usage statistics switch in one shared instance.
 */
package com.alibaba.wukong.auth;

import android.util.Log;

import com.alibaba.wukong.analytics.IAnalyticsService;
import com.alibaba.wukong.analytics.WKAlarm;

import java.util.Map;

/**
 * The analytics service that AnalyticsService starts with: alarms go to the log, and the usage
 * statistics switch is kept here.
 */
public class b_2 implements IAnalyticsService {

    public static final String TAG = "WKAnalytics";

    public static final b_2 INSTANCE = new b_2();

    /**
     * Volatile so that a change made on one thread is seen by readers on others. Usage statistics
     * are allowed until this is set otherwise.
     */
    public volatile boolean mAllowUsageStatistics = true;

    public static IAnalyticsService a() {
        return INSTANCE;
    }

    @Override
    public void alarm(String moduleName, int subType, Map<String, String> reason) {
        Log.w(TAG, "alarm module=" + moduleName + " subType=" + subType + " reason=" + reason);
    }

    @Override
    public void alarm(WKAlarm alarm) {
        // A null alarm is ignored rather than logged.
        if (alarm == null) {
            return;
        }
        Log.w(TAG, "alarm module=" + alarm.moduleName + " subType=" + alarm.subtype + " desc=" + alarm.desc + " extra=" + alarm.extra);
    }

    @Override
    public void alarmForAll(WKAlarm alarm) {
        // The for-all and direct variants end in the same log line as the plain alarm methods.
        alarm(alarm);
    }

    @Override
    public void alarmDirect(String moduleName, int subType, Map<String, String> reason) {
        alarm(moduleName, subType, reason);
    }

    @Override
    public void alarmDirect(WKAlarm alarm) {
        alarm(alarm);
    }

    @Override
    public boolean isVIPUser() {
        return false;
    }

    @Override
    public void setAllowUsageStatistics(boolean allow) {
        mAllowUsageStatistics = allow;
    }

    @Override
    public boolean allowUsageStatistics() {
        return mAllowUsageStatistics;
    }
}
