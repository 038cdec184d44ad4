/*
 * Exposes the analytics service on top of the shared analytics provider by forwarding each call to
 * one of several backends. Page-session and startup-timing calls go to PageLogUtils and
 * AppStartUtil, view exposure calls to YKTrackerManager, and page and event reporting to
 * AnalyticsAgent. The spm and scm lookups go to the default UT tracker. The one real logic is
 * sampled custom-event reporting: it reads a rate from remote config and keeps or drops an event
 * by a bucket computed from the device utdid, so one device lands on the same side for a given
 * rate.
 */
package com.youku.middlewareservice_impl.provider.youku.analytics;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baseproject.utils.PageLogUtils;
import com.taobao.tao.log.TLog;
import com.ut.mini.UTAnalytics;
import com.youku.analytics.AnalyticsAgent;
import com.youku.analytics.utils.UtSdkTools;
import com.youku.android.ykgodviewtracker.YKTrackerManager;
import com.youku.middlewareservice.provider.app.AppKeyProvider;
import service.config.ConfigProxy;
import com.youku.middlewareservice.provider.device.UtdidProvider;
import service.device.analytics.AnalyticsService2;
import com.youku.middlewareservice_impl.provider.analytics.AnalyticsProviderImpl;
import com.youku.phone.ArouseLaunch;
import com.youku.util.AppStartUtil;

import java.util.HashMap;
import java.util.Map;

public class YoukuAnalyticsProviderImpl extends AnalyticsProviderImpl implements AnalyticsService2 {
    public static final String TAG = "YoukuAnalyticsProviderImpl";

    /**
     * Goes through PageLogUtils, unlike the overload taking an spm further down, which calls
     * AnalyticsAgent directly.
     */
    @Override
    public void startSessionForUt(final Activity activity, final String pageName, final HashMap<String, String> hashMap) {
        PageLogUtils.getInstance().startSessionForUt(activity, pageName, hashMap);
    }

    /**
     * Startup-timing hooks: each AppStartPage method passes the activity, its uri and the given
     * values unchanged to the matching AppStartUtil method.
     */
    public void AppStartPageBack(Activity activity, Uri uri, long createTime, long initTime, long loadTime, long renderTime, long backTime) {
        AppStartUtil.pageBack(activity, uri, createTime, initTime, loadTime, renderTime, backTime);
    }

    public void AppStartPageCreate(Activity activity, Uri uri) {
        AppStartUtil.pageCreate(activity, uri);
    }

    public void AppStartPageError(Activity activity, Uri uri, int errorCode, String errorMsg) {
        AppStartUtil.pageError(activity, uri, errorCode, errorMsg);
    }

    public void AppStartPageInit(Activity activity, Uri uri, long initTime) {
        AppStartUtil.pageInit(activity, uri, initTime);
    }

    public void AppStartPageLoad(Activity activity, Uri uri, long loadTime) {
        AppStartUtil.pageLoad(activity, uri, loadTime);
    }

    public void AppStartPageRender(Activity activity, Uri uri, long renderTime) {
        AppStartUtil.pageRender(activity, uri, renderTime);
    }

    /**
     * The exposure-tracking methods that follow all forward to the same YKTrackerManager instance
     * obtained through getInstance().
     */
    @Override
    public void setTrackerTagParam(View view, Map<String, String> map, String pageName) {
        YKTrackerManager.getInstance().setTrackerTagParam(view, map, pageName);
    }

    @Override
    public void setTrackerTagParamWithIndex(View view, String index, Map<String, String> map, String pageName) {
        YKTrackerManager.getInstance().setTrackerTagParamWithIndex(view, index, map, pageName);
    }

    @Override
    public void scanView(View view) {
        YKTrackerManager.getInstance().scanView(view);
    }

    @Override
    public void commitExposureData() {
        YKTrackerManager.getInstance().commitExposureData();
    }

    @Override
    public void refreshExposureData() {
        YKTrackerManager.getInstance().refreshExposureData();
    }

    @Override
    public void setIgnoreTagForExposureView(View view) {
        YKTrackerManager.getInstance().setIgnoreTagForExposureView(view);
    }

    @Override
    public void clearIgnoreTagForExposureView(View view) {
        YKTrackerManager.getInstance().clearIgnoreTagForExposureView(view);
    }

    @Override
    public void addToTrack(Activity activity) {
        YKTrackerManager.getInstance().addToTrack(activity);
    }

    public Map<String, String> getLastControlArgsMap() {
        return UtSdkTools.getLastControlArgsMap();
    }

    @Override
    public void ignorePage(Object page) {
        AnalyticsAgent.ignorePage(page);
    }

    /**
     * Times the report and writes the elapsed milliseconds to TLog at error level on every call,
     * not only on failure.
     */
    @Override
    public void utCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> map) {
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsAgent.utCustomEvent(page, eventId, arg1, arg2, arg3, map);
        TLog.loge(TAG, "utCustomEvent: run times:  " + (System.currentTimeMillis() - currentTimeMillis));
    }

    @Override
    public void utControlClick(String page, String controlName, Map<String, String> map) {
        AnalyticsAgent.utControlClick(page, controlName, map);
    }

    @Override
    public void skipNextPageBack() {
        AnalyticsAgent.skipNextPageBack();
    }

    @Override
    public void pageAppear(Object page) {
        AnalyticsAgent.pageAppear(page);
    }

    @Override
    public void pageAppearDonotSkip(Object page) {
        AnalyticsAgent.pageAppearDonotSkip(page);
    }

    @Override
    public void pageDisAppear(Object page) {
        AnalyticsAgent.pageDisAppear(page);
    }

    @Override
    public void startSessionForUt(Activity activity, String pageName, String spm, Map<String, String> map) {
        AnalyticsAgent.startSessionForUt(activity, pageName, spm, map);
    }

    public void arouseLaunchSendReadyToDraw(Activity activity) {
        ArouseLaunch.instance.sendReadyToDraw(activity);
    }

    /**
     * These three lookups read from the UT default tracker for the given activity and return its
     * result as-is.
     */
    public String getDefaultTrackerPageSpmUrl(Activity activity) {
        return UTAnalytics.getInstance().getDefaultTracker().getPageSpmUrl(activity);
    }

    public String getDefaultTrackerPageSpmPre(Activity activity) {
        return UTAnalytics.getInstance().getDefaultTracker().getPageSpmPre(activity);
    }

    public String getDefaultTrackerPageScmPre(Activity activity) {
        return UTAnalytics.getInstance().getDefaultTracker().getPageScmPre(activity);
    }

    /**
     * Uses "sampling_custom_event" as the config namespace for the sampling rates.
     */
    @Deprecated
    public void utSamplingCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> map) {
        utSamplingCustomEvent(page, eventId, arg1, arg2, arg3, map, "sampling_custom_event");
    }

    /**
     * Only eventId 19999 is sampled; any other id is reported unconditionally. For 19999,
     * rejectEnable in the config sends the event unsampled. Otherwise the rate is a per-page
     * value, then a per-arg1 value, else 10000, and the event is sent only when the device bucket
     * is below that rate. Example: rate 2500 and a utdid hash of 123456789 give bucket 6789, which
     * is not below 2500, so the event is dropped.
     */
    @Deprecated
    public void utSamplingCustomEvent(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> map, String configNamespace) {
        if (eventId != 19999) {
            AnalyticsAgent.utCustomEvent(page, eventId, arg1, arg2, arg3, map);
            return;
        }
        // eventArgs starts as the caller's own map, so when that map is non-null the two sampling
        // entries added later are written into it.
        Map<String, String> eventArgs = map;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Map<?, ?> configs = ConfigProxy.getConfigs(configNamespace);
            // With rejectEnable true, sampling is skipped and the event is reported with the
            // caller's map untouched.
            if ((configs instanceof JSONObject) && ((JSONObject) configs).getBooleanValue("rejectEnable")) {
                AnalyticsAgent.utCustomEvent(page, eventId, arg1, arg2, arg3, map);
                return;
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            TLog.loge(TAG, "getConfigs run times: " + (System.currentTimeMillis() - currentTimeMillis2) + " samplingCustomEventOeConfigMap:" + configs);
            // Sampling rate out of 10000: per page first, then per arg1, else everything
            int sampling;
            if (configs instanceof JSONObject) {
                // A JSONObject config without a "page" or "arg1" object leaves the matching
                // variable null, and the lookup falls through to the next rule.
                JSONObject pageConfig = ((JSONObject) configs).getJSONObject("page") != null ? ((JSONObject) configs).getJSONObject("page") : null;
                JSONObject argConfig = null;
                if (((JSONObject) configs).getJSONObject("arg1") != null) {
                    argConfig = ((JSONObject) configs).getJSONObject("arg1");
                }
                // A page rate applies only when the value stored under the page name is an
                // Integer; a string or a missing key falls back to the arg1 table. Example: a page
                // table of {"Page_Home": 500} gives sampling 500 for page "Page_Home", whatever
                // arg1 is.
                if (pageConfig != null && pageConfig.get(page) instanceof Integer && pageConfig.getInteger(page) != null) {
                    sampling = pageConfig.getInteger(page).intValue();
                } else if (argConfig == null) {
                    // Each fallback here gives 10000, which is above every bucket from 0 to 9999,
                    // so the event is kept.
                    sampling = 10000;
                } else if (!(argConfig.get(arg1) instanceof Integer)) {
                    sampling = 10000;
                } else if (argConfig.getInteger(arg1) == null) {
                    sampling = 10000;
                } else {
                    sampling = argConfig.getInteger(arg1).intValue();
                }
            } else {
                // A config that is not a JSONObject, including null, also means full sampling at
                // 10000.
                sampling = 10000;
            }
            int range;
            boolean hasStat;
            String utdid = UtdidProvider.getUtdid();
            // The bucket is the utdid hash modulo 10000, so a device keeps the same bucket across
            // calls. A rate of 0 drops every device that has a utdid.
            if (utdid != null) {
                range = Math.abs(utdid.hashCode()) % 10000;
                hasStat = range < sampling;
            } else {
                // Without a utdid the event is always kept, and its bucket is recorded as -1.
                range = -1;
                hasStat = true;
            }
            if (hasStat) {
                if (eventArgs == null) {
                    eventArgs = new HashMap<>();
                }
                // The bucket and the rate travel with the reported event under these two keys.
                eventArgs.put("s9999range:", range + "");
                eventArgs.put("s19999sampling:", sampling + "");
                AnalyticsAgent.utCustomEvent(page, eventId, arg1, arg2, arg3, eventArgs);
            }
            // Logs the decision, the total elapsed time and every argument at error level, whether
            // the event was kept or dropped.
            TLog.loge(TAG, "utSamplingCustomEvent hasStat: " + hasStat + " run times: " + (System.currentTimeMillis() - currentTimeMillis) + " sampling: " + sampling + " range: " + range + " page: " + page + " arg1: " + arg1 + " arg2: " + arg2 + " arg3: " + arg3 + " args:" + eventArgs);
            return;
        } catch (Throwable th) {
            if (AppKeyProvider.isDebug()) {
                th.printStackTrace();
            }
        }
        // Reached only after the sampling path threw; the event is reported with eventArgs as they
        // stand.
        AnalyticsAgent.utCustomEvent(page, eventId, arg1, arg2, arg3, eventArgs);
    }
}
