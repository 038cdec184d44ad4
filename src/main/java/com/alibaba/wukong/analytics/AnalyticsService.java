/*
 * Process-wide facade that forwards alarm reports, the VIP-user query and the usage-statistics
 * switch to one replaceable IAnalyticsService delegate. The single instance is built eagerly when
 * the class loads. Its constructor takes the first delegate from b_2.a(), and
 * setAnalyticsServiceImpl can swap it at any time. Every forwarding method first calls
 * checkAnalyticsServiceListenerNotNull, so with no delegate each call throws NullPointerException
 * rather than dropping the report.
 */
package com.alibaba.wukong.analytics;

import com.alibaba.wukong.auth.b_2;

import java.util.Map;

public class AnalyticsService {

    /**
     * Module-name constants. They are compile-time constants, so they can be read as
     * AnalyticsService.ModuleType.MODULE_IM without any instance, even though this is an inner
     * class.
     */
    public class ModuleType{
        public static final String MODULE_IM   = "im";
        public static final String MODULE_AUTH = "auth";
        public static final String MODULE_BASE = "base";
        public static final String MODULE_SYNC = "sync";
    }

    /**
     * Created at class-load time, so getInstance returns it without any lazy set-up; the
     * synchronized lock guards nothing else.
     */
    public static AnalyticsService sInstance = new AnalyticsService();
    public IAnalyticsService mAnalyticsServiceImpl;

    public static synchronized AnalyticsService getInstance() {
        return sInstance;
    }

    private AnalyticsService() {
        mAnalyticsServiceImpl = b_2.a();
    }

    /**
     * Replaces the delegate for all later calls; passing null makes every forwarding method throw.
     */
    public void setAnalyticsServiceImpl(IAnalyticsService impl) {
        mAnalyticsServiceImpl = impl;
    }

    @Deprecated
    public void alarm(String moduleName, int subType, Map<String, String> reason) {
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.alarm(moduleName, subType, reason);
    }


    public void alarm(WKAlarm alarm) {
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.alarm(alarm);
    }

    public void alarmForAll(WKAlarm alarm){
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.alarmForAll(alarm);
    }

    @Deprecated
    public void alarmDirect(String moduleName, int subType, Map<String, String> reason){
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.alarmDirect(moduleName, subType, reason);
    }

    @Deprecated
    public void alarmDirect(WKAlarm alarm){
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.alarmDirect(alarm);
    }

    public boolean isVIPUser() {
        checkAnalyticsServiceListenerNotNull();
        return mAnalyticsServiceImpl.isVIPUser();
    }

    public void setAllowUsageStatistics(boolean allow) {
        checkAnalyticsServiceListenerNotNull();
        mAnalyticsServiceImpl.setAllowUsageStatistics(allow);
    }
    /** check {@link #setAllowUsageStatistics(boolean)} */
    public boolean allowUsageStatistics() {
        checkAnalyticsServiceListenerNotNull();
        return mAnalyticsServiceImpl.allowUsageStatistics();
    }

    /**
     * Called first by each forwarding method, so a missing delegate fails with a clear message
     * before the call reaches it.
     */
    public final void checkAnalyticsServiceListenerNotNull() {
        if (mAnalyticsServiceImpl == null) {
            throw new NullPointerException("mAnalyticsServiceListener is null.");
        }
    }

}
