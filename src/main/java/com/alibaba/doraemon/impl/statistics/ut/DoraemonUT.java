/*
 * Wraps the UT analytics SDK, MotuCrashReporter and AppMonitor behind static calls for page,
 * click, exposure and custom events, and keeps SPM values that link one page's click to the next
 * page's source. Every event first goes to the optional UtEventListener, then is checked for a
 * present UT package and valid arguments, and then is built with a UT hit builder and sent through
 * the default tracker. The class-wide statics mCachedClickedSpm and mSpmCnt are shared across
 * calls: updatePageSpmCnt and the click upload methods write them, getCachedClickedSpm reads them,
 * and leavePage and skipPage clear them. setContext must run before any call that reads the
 * package name or the app version, because those paths read sContext directly. initUT and initMotu
 * set up the SDKs before events are sent.
 */
package com.alibaba.doraemon.impl.statistics.ut;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.statistics.UtEventListener;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.alibaba.motu.watch.MotuWatch;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTControlHitBuilder;
import com.ut.mini.UTHitBuilders.UTCustomHitBuilder;
import com.ut.mini.UTHitBuilders.UTHitBuilder;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;
import com.ut.mini.internal.UTTeamWork;

import java.util.HashMap;
import java.util.Map;

public class DoraemonUT {

    /**
     * Sent as "log_ding_version" with every spm-cnt update and every uploaded click.
     */
    private static final String VERSION_CODE = "1.0";

    private static final String TAG = "DoraemonUT";

    /**
     * Package name compared with sContext's package when the UT classes are missing: in that
     * package the missing module is treated as an error and thrown, in any other package it is
     * only logged.
     */
    public static final String DD_PACKAGE = "com.alibaba.android.rimet";

    /**
     * 页面跳转时通过Intent/Bundle携带的UT参数map的key
     */
    private static final String UT_MAP = "ut-map";

    /**
     * 使用SPM统计曝光使用的字段
     */
    private static final String SPM = "spm";
    /**
     * The SPM of the current page; a value under this key in enterPage args is bound to the page
     * through updatePageSpmCnt.
     */
    private static final String SPM_CNT = "spm-cnt";
    /**
     * Source SPM carried to the next page through updateNextPageSpmUrl, and added to clicks in
     * uploadClickProps.
     */
    private static final String SPM_URL = "spm-url";
    private static final String SPM_PRE = "spm-pre";
    /**
     * Prefix added to page names that lack it, so "Chat" is sent as "Page_Chat" while "Page_Chat"
     * is sent unchanged.
     */
    private static final String PAGE_PREFIX = "Page_";
    /**
     * One of the three keys removed from a page's ut-map after leavePage copies it into the leave
     * properties.
     */
    private static final String PRE = "_pre";

    /**
     * AppMonitor统计上报的间隔
     */
    private static int MOTU_FG_INTERVAL = 10 * 60;

    /**
     * Set by setContext; read for the package name and the version name, so it must be set before
     * those paths run.
     */
    private static Context sContext;

    /**
     * Empty or null means no "userId" property is added in enterPage and leavePage.
     */
    private static String sCurrentUserId;

    /**
     * Detailed statistics are written to Log.e under "DDStatistics" only when this is true and the
     * running mode is MODE_DEBUG.
     */
    private static boolean sDebugStatistics2Log;
    private static final String DEBUG_STATISTICS_2_LOG_KEY = "DDStatistics";
    private static final String BT = "Button";

    /**
     * Decided once by the static block below; false means the UT classes could not be loaded.
     */
    public static boolean sHasUTPkg = true;

    /**
     * SPM of the last uploaded button click. getCachedClickedSpm prefers it over mSpmCnt.
     */
    private static String mCachedClickedSpm = null;
    /**
     * spm-cnt of the page bound last by updatePageSpmCnt; used as the A/B base for click SPMs and
     * as the fallback source SPM.
     */
    private static String mSpmCnt = null;

    /**
     * When set, receives each event before the UT checks, so it is notified even when the UT
     * module is missing or the args are later rejected.
     */
    private static UtEventListener sUtEventListener;

    static {
        // Looks the UT entry class up by name so the rest of the class can test sHasUTPkg instead
        // of failing on first use.
        try {
            Class.forName("com.ut.mini.UTAnalytics");
            sHasUTPkg = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            sHasUTPkg = false;
        }
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * 控件点击打点
     *
     * @param controlHit 点击控件名称（eventId）
     * @param args       统计时额外传递的属性参数列表。
     */
    public static void ctrlClicked(String controlHit, Map<String, String> args) {
        // The listener is notified before validation, so a call that later throws on invalid args
        // has already reached the listener.
        if (sUtEventListener != null) {
            sUtEventListener.onCtrlClicked(null, controlHit, args);
        }

        // With no UT package, this throws inside the rimet package and otherwise logs and returns,
        // before any hit is built.
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            } else {
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
        }

        // The exception message calls args.toString(), so it assumes isArgsInvalid reports null
        // args as valid.
        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }

        // The debug line is controlHit followed by one tab-separated "key-value" per entry, for
        // example "send\tfrom-chat".
        if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            sb.append(controlHit);
            if (args != null) {
                for (Map.Entry<String, String> e : args.entrySet()) {
                    if (e != null) {
                        sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                    }
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }

        try {
            // The control name is sent with a leading dash, so "send" becomes "-send";
            // ctrlClickedWithBtn uses "Button-" instead.
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append("-").append(controlHit);
            UTHitBuilder hitBuilder = new UTControlHitBuilder(sb.toString());
            // Properties are set only for a non-empty map; an empty map sends the bare control
            // hit.
            if (args != null && args.size() > 0) {
                hitBuilder.setProperties(args);
            }

            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        } catch (Throwable t) {
            DoraemonLog.e(TAG, t.toString());
        }
    }

    /**
     * Same event as the two-argument ctrlClicked, but it is tied to a page and checks the UT
     * package inside the try block.
     */
    public static void ctrlClicked(String pageName, String controlHit, Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onCtrlClicked(pageName, controlHit, args);
        }

        // Args are validated before the package check here, the reverse of the two-argument
        // overload.
        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }

        try {
            if (sHasUTPkg) {
                if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(pageName);
                    sb.append("\t");
                    sb.append(controlHit);
                    if (args != null) {
                        for (Map.Entry<String, String> e : args.entrySet()) {
                            if (e != null) {
                                sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                            }
                        }
                    }
                    Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
                }

                // An empty or null page name is sent as "UnKnown"; the debug log above still shows
                // the original value.
                if (TextUtils.isEmpty(pageName)) {
                    pageName = "UnKnown";
                }
                DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                sb.append("-").append(controlHit);
                UTHitBuilder hitBuilder = new UTControlHitBuilder(pageName, sb.toString());
                if (args != null) {
                    hitBuilder.setProperties(args);
                }
                UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            } else {
                // Because this branch is inside the try, the RuntimeException thrown here is
                // caught by the catch below and only logged.
                if (DD_PACKAGE.equals(sContext.getPackageName())) {
                    throw new RuntimeException("please add UT module !");
                } else {
                    DoraemonLog.w(TAG, "please add UT module");
                    return;
                }
            }

        } catch (Exception e) {
            DoraemonLog.e(TAG, e.toString());
        }
    }

    /**
     * Sends controlHit as given, without the "-" prefix that ctrlClicked adds.
     */
    public static void itemClicked(String controlHit, Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onItemClicked(null, controlHit, args);
        }

        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }

        try {
            // warnNoUTModule can throw here, but the call sits inside the try, so that exception
            // is caught below and logged; if it only logs, the method carries on to the send.
            if (!sHasUTPkg) {
                warnNoUTModule();
            }

            if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
                StringBuilder sb = new StringBuilder();
                sb.append(controlHit);
                if (args != null) {
                    for (Map.Entry<String, String> e : args.entrySet()) {
                        if (e != null) {
                            sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                        }
                    }
                }
                Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
            }

            UTHitBuilder hitBuilder = new UTControlHitBuilder(controlHit);
            if (args != null) {
                hitBuilder.setProperties(args);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        } catch (Exception e) {
            DoraemonLog.e(TAG, e.toString());
        }
    }

    /**
     * Page-scoped item click; the page name is passed to the builder as given, without the
     * "UnKnown" fallback used by ctrlClicked.
     */
    public static void itemClicked(String pageName, String controlHit, Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onItemClicked(pageName, controlHit, args);
        }

        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }

        try {
            if (!sHasUTPkg) {
                // As in ctrlClicked with a page, the exception thrown here is caught by the
                // surrounding catch(Exception) and logged.
                if (DD_PACKAGE.equals(sContext.getPackageName())) {
                    throw new RuntimeException("please add UT module !");
                } else {
                    DoraemonLog.w(TAG, "please add UT module");
                    return;
                }
            }

            if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
                StringBuilder sb = new StringBuilder();
                sb.append(pageName);
                sb.append("\t");
                sb.append(controlHit);
                if (args != null) {
                    for (Map.Entry<String, String> e : args.entrySet()) {
                        if (e != null) {
                            sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                        }
                    }
                }
                Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
            }

            UTHitBuilder hitBuilder = new UTControlHitBuilder(pageName, controlHit);
            if (args != null) {
                hitBuilder.setProperties(args);
            }
            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
        } catch (Exception e) {
            DoraemonLog.e(TAG, e.toString());
        }
    }

    /**
     * 更新用户ID
     *
     * @param userId
     */
    public static void setCurrentUserId(String userId) {
        // The field is set before the SDK calls, so getCurrentUserId returns the new id even if UT
        // fails.
        sCurrentUserId = userId;
        try {
            // The id is passed as both account fields; a failure here is printed and then the
            // crash reporter update still runs.
            UTAnalytics.getInstance().updateUserAccount(sCurrentUserId, sCurrentUserId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call is outside the try, so any exception it throws reaches the caller.
        MotuCrashReporter.getInstance().setUserNick(sCurrentUserId);
    }

    public static String getCurrentUserId() {
        return sCurrentUserId;
    }

    public static void setDebugStatistics2Log(boolean debugStatistics2Log) {
        sDebugStatistics2Log = debugStatistics2Log;
    }

    public static boolean isDebugStatistics2Log() {
        return sDebugStatistics2Log;
    }

    /**
     * 页面进入打点
     *
     * @param page     页面对象
     * @param pageName 页面名称，未以"Page_"开头时自动加上该前缀
     */
    public static void enterPage(Object page, String pageName) {
        // Delegates with null args, which then reach the four-argument enterPage with
        // withinSkipLimit false.
        DoraemonUT.enterPage(page, pageName, null);
    }

    /**
     * 页面进入打点
     *
     * @param page
     * @param pageName
     * @param bundle
     */
    public static void trackPageEnter(Object page, String pageName, Bundle bundle) {
        // Puts an empty HashMap under "ut-map" when the bundle has none, so the conversion always
        // sees that key; a caller's bundle is changed by this.
        if (bundle != null && bundle.get(UT_MAP) == null) {
            bundle.putSerializable(UT_MAP, new HashMap<String, String>());
        }

        DoraemonUT.enterPage(page, pageName, UserTrackUtils.convertToUrlEncodedMap(bundle));
    }

    /**
     * 页面进入打点
     *
     * @param pageInstance 页面对象
     * @param page         页面名称
     * @param args         属性
     * @see {@link #enterPage(Object, String, Map, boolean)}
     */
    public static void enterPage(Object pageInstance, String page, Map<String, String> args) {
        // Uses the plain pageAppear path; use the four-argument form to get pageAppearDonotSkip.
        enterPage(pageInstance, page, args, false);
    }

    /**
     * 页面进入打点
     *
     * @param pageInstance    页面对象
     * @param page            页面名称
     * @param args            属性
     * @param withinSkipLimit 为true时使用pageAppearDonotSkip
     */
    public static void enterPage(Object pageInstance, String page, Map<String, String> args, boolean withinSkipLimit) {

        if (sUtEventListener != null) {
            sUtEventListener.onEnterPage(pageInstance, page, args);
        }

        // The UT check comes after the listener call and before the try, so its RuntimeException
        // reaches the caller.
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            } else {
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
        }

        try {
            // pageAppearDonotSkip also receives the raw page name; pageAppear gets only the
            // instance, and the name is set below through updatePageName.
            if (withinSkipLimit) {
                UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(pageInstance, page);
            } else {
                UTAnalytics.getInstance().getDefaultTracker().pageAppear(pageInstance);
            }

            // When a user id is set, "userId" is added to args; a map passed in by the caller is
            // changed, and null args are replaced by a new map.
            if (!TextUtils.isEmpty(sCurrentUserId)) {
                if (args == null) {
                    args = new HashMap<String, String>();
                }
                args.put("userId", sCurrentUserId);
            }

            if (!TextUtils.isEmpty(page)) {
                DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                if (!page.startsWith(PAGE_PREFIX)) {
                    sb.append(PAGE_PREFIX);
                }
                sb.append(page);
                UTAnalytics.getInstance().getDefaultTracker().updatePageName(pageInstance, sb.toString());
            }

            if (args != null) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, args);
            }

            // An spm-cnt in args binds the page SPM and resets the next page's spm-url; with no
            // spm-cnt key, mSpmCnt keeps its earlier value.
            String spmCnt = null;
            if (args != null && args.containsKey(SPM_CNT)) {
                spmCnt = args.get(SPM_CNT);
            }
            if (!TextUtils.isEmpty(spmCnt)) {
                updatePageSpmCnt(pageInstance, spmCnt);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Passes null args; leavePage still builds a map when a user id is set.
     */
    public static void leavePage(Object pageInstance, String page) {
        leavePage(pageInstance, page, null);
    }

    /**
     * 页面离开时调用
     *
     * @param pageInstance Activity instance or the page parameter of the unify updatepageproperties API
     * @param page         同页面进入参数一致
     * @param args         页面属性，请注意key，value都只能为string类型
     */
    public static void leavePage(Object pageInstance, String page, Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onLeavePage(pageInstance, page, args);
        }

        // Both SPM caches are cleared before the UT check, so they are reset even if that check
        // then throws or returns.
        clearCachedClickedSpm();

        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            } else {
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
        }

        // Same userId rule as enterPage: the caller's map is changed, or a new one is made when a
        // user id exists.
        if (!TextUtils.isEmpty(sCurrentUserId)) {
            if (args == null) {
                args = new HashMap<String, String>();
            }
            args.put("userId", sCurrentUserId);
        }

        if (!TextUtils.isEmpty(page)) {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            if (!page.startsWith(PAGE_PREFIX)) {
                sb.append(PAGE_PREFIX);
            }
            sb.append(page);
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(pageInstance, sb.toString());
        }

        // The Activity's ut-map is merged only when args is non-null, which here means the caller
        // passed args or a user id is set.
        Map<String, String> paramsMap = getUtMap(pageInstance);
        if (args != null && paramsMap != null && paramsMap.size() > 0) {
            args.putAll(UserTrackUtils.convertToUrlEncodedMap(paramsMap));
            // Removes these three keys from the map read from the extras after they have been
            // copied into args.
            paramsMap.remove(PRE);
            paramsMap.remove(SPM_URL);
            paramsMap.remove(SPM_PRE);
        }
        // Page properties are updated only when at least one entry exists, and always before
        // pageDisAppear closes the page.
        if (args != null && args.size() > 0) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, args);
        }

        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(pageInstance);
    }

    /**
     * Reads "ut-map" only from an Activity's launch intent extras; any other page object, null
     * extras or a value that is not a Map gives null.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> getUtMap(Object pageInstance) {
        if (pageInstance == null) {
            return null;
        }
        Bundle bundle = null;
        if (pageInstance instanceof Activity) {
            Intent intent = ((Activity) pageInstance).getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            }
        }

        if (bundle != null && bundle.get(UT_MAP) != null && bundle.get(UT_MAP) instanceof Map) {
            try {
                // The cast does not check element types, because of erasure, so a Map holding
                // non-String values is returned as is.
                return (Map<String, String>) bundle.get(UT_MAP);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static void initMotu(String buildOSType, String appVersion, int mode, String channel, String isAliyunOs, boolean outerApk) {
        try {

            // AppMonitor logging is off only in MODE_RELEASE and on in every other mode.
            if (mode == Doraemon.MODE_RELEASE) {
                AppMonitor.enableLog(false);
            } else {
                AppMonitor.enableLog(true);
            }
            AppMonitor.setSampling(10000);
            AppMonitor.setStatisticsInterval(MOTU_FG_INTERVAL);
            // The crash reporter is enabled in every mode except MODE_DEBUG. The arguments are
            // passed by position, so channel fills the version parameter and appVersion fills
            // appKey.
            if (Doraemon.MODE_DEBUG != mode) {
                initMotuCrashReporter(mode, buildOSType, channel, appVersion, outerApk);
            }

            // buildOSType is passed as both account fields; setCurrentUserId later replaces them
            // with the user id.
            UTAnalytics.getInstance().updateUserAccount(buildOSType, buildOSType, null);

        } catch (Throwable t) {
            // Any failure, including one from the crash reporter setup, is printed and does not
            // reach the caller.
            t.printStackTrace();
        }
    }

    /**
     * When the UT module is missing, warnNoUTModule runs outside the try, so in a non-release
     * rimet build its exception reaches the caller.
     */
    public static void initUT(Application context, final String ttid, final int buildMode, final String opToken, final String isAliyunOs) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        try {
            // In debug, the VM policy is reset to an empty one during setup; the finally block
            // restores leak detection even when setup fails.
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .build());
            }

            UTAnalytics.getInstance().setAppApplicationInstance(context, new IUTApplication() {

                @Override
                public String getUTAppVersion() {
                    // Read from the package manager through sContext each time, so setContext must
                    // have been called, not just this method's context argument passed.
                    return getVersionName();
                }

                @Override
                public String getUTChannel() {
                    return ttid;
                }

                @Override
                public IUTRequestAuthentication getUTRequestAuthInstance() {
                    return new UTSecuritySDKRequestAuthentication(opToken);
                }

                @Override
                public boolean isUTLogEnable() {
                    return Doraemon.MODE_RELEASE != Doraemon.getRunningMode();
                }

                @Override
                public IUTCrashCaughtListner getUTCrashCraughtListener() {
                    return null;
                }

                @Override
                public boolean isAliyunOsSystem() {
                    return false;
                }

                // UT's own crash handler is switched off and no crash listener is given; crash
                // capture is left to MotuCrashReporter from initMotu.
                @Override
                public boolean isUTCrashHandlerDisable() {
                    return true;
                }
            });

            // Automatic page tracking is off, so pages are recorded only through enterPage,
            // leavePage and skipPage.
            UTAnalytics.getInstance().turnOffAutoPageTrack();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects().detectLeakedRegistrationObjects().penaltyLog().build());
            }
        }
    }

    /**
     * A null or empty nick is ignored, and the UT check does not stop the call.
     */
    public static void updateUserAccount(String userNick) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }

        if (!TextUtils.isEmpty(userNick)) {
            UTAnalytics.getInstance().updateUserAccount(userNick, userNick, null);
        }

    }

    public static void customEvent(String page, String eventId, Map<String, String> args) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }

        // customEvent sends no listener event and has no try, so SDK failures reach the caller.
        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }

        UTCustomHitBuilder builder = new UTCustomHitBuilder(eventId);
        // The event page is set only for a non-empty name; otherwise the hit carries just the
        // event id and properties.
        if (!TextUtils.isEmpty(page)) {
            builder.setEventPage(page);
        }

        if (args != null) {
            builder.setProperties(args);
        }

        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void loginFail(String arg1, String arg2, String arg3, String opToken, Map<String, String> paramsMap) {
        if (!sHasUTPkg) {
            warnNoUTModule();
        }

        if (UserTrackUtils.isArgsInvalid(paramsMap)) {
            throw new RuntimeException("UT EventId Invalid args:" + paramsMap.toString());
        }
        // The event id 771 is passed in the position the builder uses for event ids; arg1 is sent
        // as the page, arg2 and arg3 as the next two fields, and the third argument slot is null.
        int eventId19999 = 771;

        UTHitBuilder hitBuilder = new UTOriginalCustomHitBuilder(arg1, eventId19999, arg2, arg3, null, paramsMap);
        UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
    }

    public static void initMotuCrashReporter(int mode, String buildOSType, String version, String appKey, boolean isOversea) {
        ReporterConfigure configure = new ReporterConfigure();
        // Debug output follows MODE_DEBUG, and ANR capture is limited to the main thread only in
        // MODE_RELEASE.
        configure.setEnableDebug(Doraemon.MODE_DEBUG == mode);
        configure.setEnableDumpSysLog(true);
        configure.setEnableDumpRadioLog(true);
        configure.setEnableDumpEventsLog(true);
        configure.setEnableCatchANRException(true);
        configure.setEnableANRMainThreadOnly(Doraemon.MODE_RELEASE == mode);
        configure.setEnableDumpAllThread(true);

        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        // The first string passed to enable is the version with "@android" appended; for version
        // "x" it is "x@android".
        sb.append(version).append("@android");
        MotuCrashReporter.getInstance().enable(sContext, sb.toString(), version, getVersionName(), appKey, buildOSType, configure);

        // The main-looper monitor is kept on for oversea builds; otherwise it is turned off in
        // MODE_RELEASE, and in other modes the setting is left unchanged.
        if (MotuWatch.getInstance().getWatchConfig() != null) {
            if (isOversea) {
                MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor = false;
            } else if (Doraemon.MODE_RELEASE == mode) {
                MotuWatch.getInstance().getWatchConfig().closeMainLooperMonitor = true;
            }
        }
    }

    /**
     * Returns "1.0.0" if the package lookup fails; a null sContext is not handled here.
     */
    private static String getVersionName() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * Throws only in the rimet package outside MODE_RELEASE; release builds and other packages
     * only log a warning.
     */
    private static void warnNoUTModule() {
        if (DD_PACKAGE.equals(sContext.getPackageName()) && (Doraemon.MODE_RELEASE != Doraemon.getRunningMode())) {
            throw new RuntimeException("please add UT module !");
        } else {
            DoraemonLog.w(TAG, "please add UT module");
        }
    }

    /**
     * 绑定页面spm-cnt值，作为页面打点的基础
     *
     * @param pageInstance
     * @param cnt
     */
    public static void updatePageSpmCnt(Object pageInstance, String cnt) {
        updatePageSpmCnt(pageInstance, cnt, null);
    }

    /**
     * 绑定页面spm-cnt值，作为页面打点的基础，同时可以设置一些其他的参数
     *
     * @param pageInstance
     * @param cnt
     * @param paramsMap
     */
    public static void updatePageSpmCnt(Object pageInstance, String cnt, @Nullable Map<String, String> paramsMap) {
        // An empty cnt changes nothing, so mSpmCnt and the next page's spm-url keep their earlier
        // values.
        if (TextUtils.isEmpty(cnt)) {
            return;
        }
        // The caller's map is copied into a new one, so spm-cnt and the version key are added
        // without changing it.
        Map<String, String> params = new HashMap<String, String>();

        if (paramsMap != null && !paramsMap.isEmpty()) {
            params.putAll(paramsMap);
        }
        params.put(SPM_CNT, cnt);
        params.put("log_ding_version", VERSION_CODE);
        mSpmCnt = cnt;
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, params);
        // The next page's spm-url becomes the cached click SPM, or this cnt when no click is
        // cached; for cnt "a.b.0.0" with no click, the next page gets "a.b.0.0".
        updateNextPageSpmUrl(getCachedClickedSpm());
    }

    /**
     * Sends only spm-url, and the value may be null when neither cache is set.
     */
    private static void updateNextPageSpmUrl(String spmUrl) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(SPM_URL, spmUrl);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(params);
    }

    /**
     * 上传点击事件，spm C 默认为 "1"
     *
     * @param v
     * @param custom
     * @param custParams
     * @param spmD
     */
    public static void uploadClickPropsWithSpmD(View v, String custom,
                                                Map<String, String> custParams, String spmD) {
        // Fills spm C with "1" before the A/B base is added.
        uploadClickPropsWithSpmCD(v, custom, custParams, "1", spmD);
    }

    /**
     * 上传点击事件，使用自定义的spm c、d，其中a、b默认和绑定页面的spm-cnt保持一致
     *
     * @param custom
     * @param custParams
     */
    public static void uploadClickPropsWithSpmCD(View v, String custom,
                                                 Map<String, String> custParams, String spmC, String spmD) {
        // A and B come from mSpmCnt, so this needs a spm-cnt bound since the last leavePage or
        // skipPage.
        String spm = UserTrackUtils.getSpmABCDWithSpmCD(mSpmCnt, spmC, spmD);
        // An empty result drops the click, with an error logged only outside MODE_RELEASE.
        if (TextUtils.isEmpty(spm)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                DoraemonLog.e(TAG, "invalid spm cnt");
            }
            return;
        }
        uploadClickProps(v, custom, custParams, spm);
    }

    /**
     * 上传点击事件，使用自定义的spm a、b、c、d四部分
     *
     * @param custom
     * @param custParams
     * @param cachedClickedSpm
     */
    public static void uploadClickProps(View v, String custom,
                                        Map<String, String> custParams, String cachedClickedSpm) {
        // A non-null custParams is the caller's own map and gets spm-url and log_ding_version
        // written into it.
        if (custParams == null) {
            custParams = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(cachedClickedSpm)) {
            custParams.put(SPM_URL, cachedClickedSpm);
        }
        custParams.put("log_ding_version", VERSION_CODE);
        // This value is overwritten in ctrlClickedWithBtn by whatever spm-url the converted map
        // holds, or by null when it holds none.
        mCachedClickedSpm = cachedClickedSpm;
        custParams = UserTrackUtils.convertToUrlEncodedMap(custParams);

        ctrlClickedWithBtn(custom, custParams);
    }

    /**
     * Sends a "Button-" click and passes the cached click SPM on as the next page's spm-url.
     */
    private static void ctrlClickedWithBtn(String controlHit, Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onCtrlClickedWithBtn(controlHit, args);
        }

        // The cache is updated before validation and the UT check, so even a click that is then
        // rejected changes the SPM the next page receives.
        if (args != null && args.containsKey(SPM_URL)) {
            mCachedClickedSpm = args.get(SPM_URL);
        } else {
            // 本次点击没有spm-url，清空之前缓存的值
            mCachedClickedSpm = null;
        }

        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }
        if (!sHasUTPkg) {
            if (DD_PACKAGE.equals(sContext.getPackageName())) {
                throw new RuntimeException("please add UT module !");
            } else {
                DoraemonLog.w(TAG, "please add UT module");
                return;
            }
        }

        if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            sb.append(controlHit);
            if (args != null) {
                for (Map.Entry<String, String> e : args.entrySet()) {
                    if (e != null) {
                        sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                    }
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }

        try {
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            // The control name is sent as "Button-" + controlHit, for example "Button-send".
            sb.append(BT).append("-").append(controlHit);
            UTHitBuilder hitBuilder = new UTControlHitBuilder(sb.toString());
            if (args != null && args.size() > 0) {
                hitBuilder.setProperties(args);
            }

            UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
            // Runs only after a successful send; if the send fails, the cache still holds the new
            // value but the next page's properties are not updated.
            updateNextPageSpmUrl(getCachedClickedSpm());
        } catch (Throwable t) {
            DoraemonLog.e(TAG, t.toString());
        }
    }

    /**
     * 清除缓存的点击spm和当前页面的spm-cnt
     */
    public static void clearCachedClickedSpm() {
        mCachedClickedSpm = null;
        mSpmCnt = null;
    }

    /**
     * Prefers the last clicked SPM and falls back to the page's spm-cnt; both null gives null.
     */
    public static String getCachedClickedSpm() {
        if (!TextUtils.isEmpty(mCachedClickedSpm)) {
            return mCachedClickedSpm;
        }
        return mSpmCnt;
    }

    /**
     * 曝光打点， 主要用于混合页面中曝光打点，需要根据页面返回的数据上报的，如混合页<br/>
     *
     * @param page page 页面名
     * @param arg1 arg1 事件参数1
     * @param arg2 arg2 事件参数2
     * @param arg3 arg3 事件参数3
     * @param args args 参数列表
     */
    public static void exposureManual(@NonNull String page, @Nullable String arg1, @Nullable String arg2, @Nullable String arg3, @Nullable Map<String, String> args) {
        if (sUtEventListener != null) {
            sUtEventListener.onExposureManual(page, arg1, arg2, arg3, args);
        }

        // No try block wraps this method, so exceptions from warnNoUTModule and the SDK reach the
        // caller.
        if (!sHasUTPkg) {
            warnNoUTModule();
        }
        if (UserTrackUtils.isArgsInvalid(args)) {
            throw new RuntimeException("UT EventId Invalid args:" + args.toString());
        }
        // 2201 is passed as the event id of the hit sent below.
        int evnetId2201 = 2201;

        if ((Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) && sDebugStatistics2Log) {
            StringBuilder sb = new StringBuilder();
            // Fields are joined with no separator, so the output reads "page=Xarg1=Y..." and only
            // map entries are tab-separated.
            sb.append("page=").append(page);
            sb.append("arg1=").append(arg1);
            sb.append("arg2=").append(arg2);
            sb.append("arg3=").append(arg3);
            if (args != null) {
                for (Map.Entry<String, String> e : args.entrySet()) {
                    if (e != null) {
                        sb.append("\t").append(e.getKey()).append("-").append(e.getValue());
                    }
                }
            }
            Log.e(DEBUG_STATISTICS_2_LOG_KEY, sb.toString());
        }
        UTHitBuilder builder = new UTOriginalCustomHitBuilder(page, evnetId2201, arg1, arg2, arg3, args);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 开启模块自动曝光打点功能
     */
    public static boolean startAutoExposureTrack(Activity activity) {
        // Returns the UT result for starting exposure tracking on this Activity.
        return UTTeamWork.getInstance().startExpoTrack(activity);
    }

    /**
     * 针对某个view设置曝光标记
     *
     * @param view        需要关联的view
     * @param spmAB       这个曝光生效的spmAB
     * @param spmABCD     这个曝光生效的spm
     * @param targetProps 可选，这个view展示时期望额外附加的参数
     */
    public static void setExposureTag(View view, String spmAB, String spmABCD, Map<String, String> targetProps) {
        // Passes the values to UT unchanged, with no spm-url added; the C and D variants below add
        // one.
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view, spmAB, spmABCD, targetProps);
    }

    /**
     * 曝光标记，spm C 默认为 "1"
     */
    public static void setExposureTagWithSpmD(View view, String spmAB, String spmD, Map<String, String> targetProps) {
        setExposureTagWithSpmCD(view, spmAB, "1", spmD, targetProps);
    }

    /**
     * 使用自定义的spm中的C、D
     */
    public static void setExposureTagWithSpmCD(View view, String spmAB, String spmC, String spmD, Map<String, String> targetProps) {
        // Builds both the full A.B.C.D SPM and the A.B.C part from the given A/B, using the
        // helpers in UserTrackUtils.
        String targetSpm = UserTrackUtils.getSpmABCDWithSpmCD(spmAB, spmC, spmD);
        String targetSpmAB = UserTrackUtils.getSpmABCWithSpmC(spmAB, spmC);
        Map<String, String> params = new HashMap<String, String>();
        // spm-url is put first and targetProps are added after it, so a spm-url in targetProps
        // replaces the built SPM.
        params.put(SPM_URL, targetSpm);
        if (targetProps != null) {
            params.putAll(targetProps);
        }
        UTAnalytics.getInstance().getDefaultTracker().setExposureTag(view,
                targetSpmAB, targetSpm, params);
    }

    /**
     * 跳过当前页面的打点，并清空当前页面的spm-cnt
     *
     * @param pageInstance
     */
    public static void skipPage(Object pageInstance) {
        try {
            // Only the page spm-cnt is cleared; a cached click SPM survives and is still returned
            // by getCachedClickedSpm.
            mSpmCnt = null;
            UTAnalytics.getInstance().getDefaultTracker().skipPage(pageInstance);
        } catch (Throwable t) {
            // Errors are logged only outside MODE_RELEASE and never reach the caller.
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                DoraemonLog.e(TAG, t.toString());
            }
        }
    }

    /**
     * 页面进入打点
     *
     * @param pageInstance 页面对象
     * @param page         页面名称
     * @param args         属性
     */
    public static void trackPageEnter(Object pageInstance, String page, Bundle args, boolean withinSkipLimit) {
        // Same "ut-map" step as the three-argument trackPageEnter, passing withinSkipLimit through
        // to enterPage.
        if (args != null && args.get(UT_MAP) == null) {
            args.putSerializable(UT_MAP, new HashMap<String, String>());
        }
        DoraemonUT.enterPage(pageInstance, page, UserTrackUtils.convertToUrlEncodedMap(args), withinSkipLimit);
    }

    public static void trackUpdatePageProperties(Object pageInstance, Map<String, String> params) {
        // Does nothing for a null page or null params, and sends nothing when the converted map is
        // null or empty.
        if (pageInstance != null && params != null) {
            Map<String, String> params1 = UserTrackUtils.convertToUrlEncodedMap(params);
            if (params1 != null && params1.size() > 0) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageInstance, params1);
            }
        }
    }

    /**
     * 调用UT的skipPageBack
     *
     * @param activity
     */
    public static void skipPageBack(Activity activity) {
        // Calls UT directly with no UT package check and no listener event.
        UTAnalytics.getInstance().getDefaultTracker().skipPageBack(activity);
    }

    /**
     * Replaces any earlier listener; null stops all listener calls.
     */
    public static void setUtEventListener(UtEventListener utEventListener) {
        sUtEventListener = utEventListener;
    }

}
