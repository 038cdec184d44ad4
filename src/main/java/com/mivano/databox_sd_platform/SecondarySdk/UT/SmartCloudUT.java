/*
 * Routes the app's analytics through the UT tracker. init registers the application with the
 * version, channel, log switch and request signing taken from SmartCloudSdk. The other methods
 * turn page visits, clicks, custom events and SPM properties into calls on the default tracker.
 * Page tracking relies on paired calls: an appear for an activity or page name, then a disappear.
 * The SPM helpers push properties onto the current page or the next one. Several methods log their
 * arguments before forwarding them, and the test methods at the end send sample hits through the
 * same paths.
 */
package com.mivano.databox_sd_platform.SecondarySdk.UT;

import android.app.Activity;

import com.ali.user.mobile.info.AppInfo;
import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.HashMap;
import java.util.Map;

public class SmartCloudUT {
    public static final String TAG = "SmartCloudUT";

    public static void init() {
        // Each getter of this anonymous IUTApplication reads the SmartCloudSdk static field at the
        // moment the tracker calls it, not at init, so later changes to those fields are picked
        // up.
        UTAnalytics.getInstance().setAppApplicationInstance(SmartCloudApplication.getApplication(), new IUTApplication() {
            @Override
            public String getUTAppVersion() {
                return SmartCloudSdk.AppVersionName;
            }

            @Override
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                // No crash listener is supplied, which matches the crash handler being disabled
                // below.
                return null;
            }

            @Override
            public String getUTChannel() {
                return SmartCloudSdk.AppTtid;
            }

            @Override
            public boolean isUTCrashHandlerDisable() {
                return true; // true不采集崩溃数据,false采集
            }

            @Override
            public boolean isUTLogEnable() {
                // Tracker logging is on only while SmartCloudSdk.isDebug is true.
                return SmartCloudSdk.isDebug;
            }

            @Override
            public boolean isAliyunOsSystem() {
                return false;
            }

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                // Requests are signed through the security SDK with the SDK app key, and a new
                // authentication object is built each time the tracker asks for one.
                return new UTSecuritySDKRequestAuthentication(SmartCloudSdk.getAppKey());
            }
        });
        SmartCloudTlog.logi(TAG, "UT inited");
    }


    /**
     * Fills the basic info from the AppInfo singleton, with the platform fixed to "android".
     */
    public static UserTrackBasicInfo getBasicUserInfo() {
        UserTrackBasicInfo data = new UserTrackBasicInfo();

        AppInfo appInfo = AppInfo.getInstance();
        data.setAppVersion(appInfo.getAppVersion());
        data.setUtdid(appInfo.getUtdid());
        data.setPlatform("android");

        return data;
    }


    public static void sendPageVisitIn(Activity activity, String str) {
        SmartCloudTlog.logi(TAG, "sendPageVisitIn " + str);
        // testPageVisit shows the expected pairing: an appear with an activity and a name, then
        // sendPageVisitOut with the same name.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity, str);
    }

    public static void sendPageVisitOut(String str) {
        SmartCloudTlog.logi(TAG, "sendPageVisitOut " + str);
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(str);
    }

    public static void flutterPageAppear(Activity activity,String pageName) {
        // Records the page for the activity first and only then sets its name, so the caller's
        // name applies to the page just opened.
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity);
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
    }

    public static void flutterPageDisAppear(Activity activity) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
    }

    /**
     * props must not be null, because its key set is iterated; every entry becomes a hit property
     * alongside current_time.
     */
    public static void sendCustomEvent(String eventName, String page, Map<String, String> props) { // props: (string, string)
        Map<String, String> arrayOfKeys = props;

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(page);
        // Set before the props loop, so a props entry with the key current_time is applied after
        // this timestamp in milliseconds.
        builder.setProperty("current_time", "" + System.currentTimeMillis());

        for (String key : arrayOfKeys.keySet()) {
            builder.setProperty(key, arrayOfKeys.get(key));
        }

        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendClickEvent(String page, String eventName, Map<String, String> props) { //props: (string, string)
        // Click hits take the page first and the event name second, the reverse of
        // sendCustomEvent's parameter order.
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, eventName);
        builder.setProperties(props);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void updatePageName(Activity activity, String page) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, page);
    }

    /**
     * Unlike sendCustomEvent, no current_time is added and props are passed as a whole map. The
     * duration is forwarded as given, for example 1000 from testCustomDataReport.
     */
    public static void sendCustomDataReport(String eventName, String page, long duration, Map<String, String> props) {
        SmartCloudTlog.logi(TAG, "sendCustomDataReport eventLabel=" + eventName + ",eventPage=" + page + ",durationOnEvent=" + duration + ",props=" + props);
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(page);
        builder.setDurationOnEvent(duration);
        builder.setProperties(props);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendExposedEvent() {

    }

    public static void setPageWillDisappearSpm(String pageName, String spmb) {
        SmartCloudTlog.logi(TAG, "setPageWillDisappearSpm pageName=" + pageName + ",spmb=" + spmb);
        Map<String, String> prop = new HashMap<>();
        // Builds the current page's spm-cnt from SmartCloudSdk.UTSPMA, the given spmb and two
        // trailing zeros; for example, spmb "home" gives UTSPMA + ".home.0.0".
        prop.put("spm-cnt", SmartCloudSdk.UTSPMA + "." + spmb + ".0.0");
        updatePageProperties(pageName, prop);
    }

    public static void setPageDisappearReasonSpm(String spmbcd) {
        SmartCloudTlog.logi(TAG, "setPageDisappearReasonSpm spmbcd=" + spmbcd);
        Map<String, String> prop = new HashMap<>();
        // The caller passes the remaining segments already joined. For example, "home.btn.1" gives
        // UTSPMA + ".home.btn.1", which is set as spm-url on the next page rather than on the
        // current one.
        prop.put("spm-url", SmartCloudSdk.UTSPMA + "." + spmbcd);
        updateNextPageProperties(prop);
    }

    public static void updatePageProperties(String pageName, Map<String, String> props) {
        SmartCloudTlog.logi(TAG, "updatePageProperties pageName=" + pageName + ",props=" + props);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageName, props);
    }

    public static void updateNextPageProperties(Map<String, String> properties) {
        SmartCloudTlog.logi(TAG, "updatePageProperties props=" + properties);
        // Properties go to the next page rather than the current one, which is how
        // setPageDisappearReasonSpm carries its spm-url forward.
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(properties);
    }

    public static void setGlobalProperty(String key, String value) {
        SmartCloudTlog.logi(TAG, "setGlobalProperty key=" + key + ", value=" + value);
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(key, value);
    }

    /**
     * Sends an appear and a disappear for "testPage" back to back, as a quick check of page
     * tracking.
     */
    public static void testPageVisit(Activity activity) {
        SmartCloudTlog.logi(TAG, "testPageVisit ");
        sendPageVisitIn(activity, "testPage");
        sendPageVisitOut("testPage");
    }

    public static void testCustomDataReport() {
        // The test hits carry the current time and thread id as props so that each one can be told
        // apart.
        Map<String, String> props = new HashMap<>();
        props.put("currentTime", "" + System.currentTimeMillis());
        props.put("currentThread", "" + Thread.currentThread().getId());
        sendCustomDataReport("ut_test", "testPage", 1000, props);
    }

    public static void testSendClickEvent() {
        Map<String, String> props = new HashMap<>();
        props.put("currentTime", "" + System.currentTimeMillis());
        props.put("currentThread", "" + Thread.currentThread().getId());
        sendClickEvent("testPage", "testBtn", props);
    }
}
