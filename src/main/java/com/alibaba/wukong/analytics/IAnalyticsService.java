/*
 * Contract for the delegate that AnalyticsService forwards to, with one method per facade method
 * and the same arguments and results.
 */
package com.alibaba.wukong.analytics;

import java.util.Map;

public interface IAnalyticsService {

    public void alarm(String moduleName, int subType, Map<String, String> reason);

    public void alarm(WKAlarm alarm);

    public void alarmForAll(WKAlarm alarm);

    public void alarmDirect(String moduleName, int subType, Map<String, String> reason);

    @Deprecated
    public void alarmDirect(WKAlarm alarm);

    public boolean isVIPUser();

    public void setAllowUsageStatistics(boolean allow);

    public boolean allowUsageStatistics();

}
