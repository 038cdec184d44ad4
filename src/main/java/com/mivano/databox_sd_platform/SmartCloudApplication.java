/*
 * Holds the process-wide Application and Context, and turns activity lifecycle callbacks into
 * foreground/background broadcasts. init must be called with a non-null Application before getCtx,
 * getApplication or isMainProcess return anything useful. It installs lifecycle tracking only in
 * the main process, then starts the SDK. Each transition sends a RunModeBroadcastAction intent
 * with a "state" string and the background flag, which SdPlatformPlugin's state receiver forwards
 * to Dart.
 */
package com.mivano.databox_sd_platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.ut.mini.UTAnalytics;

public class SmartCloudApplication {

    public static final String TAG = "SmartCloudApplication";

    /**
     * True after the last started activity has stopped, and reset by the next onActivityStarted.
     * The lifecycle callbacks share it, and every run-mode broadcast includes it.
     */
    private static boolean _runInBackground;

    public static final String RunModeBroadcastAction = "com.mivano.databox.SecondarySdk.RunModeChanged";
    public static final String RunModeBroadcastInBackgroundKey = RunModeBroadcastAction+".RunModeBroadcastInBackgroundKey";

    private static Application _globalApplication;
    private static Context _globalCtx;

    public static Context getCtx() {
        return _globalCtx;
    }

    public static Application getApplication() {
        return _globalApplication;
    }

    private static void _sendRunModeBroadcast(String state) {
        Intent intent = new Intent();
        intent.setAction(SmartCloudApplication.RunModeBroadcastAction);
        intent.putExtra(SmartCloudApplication.RunModeBroadcastInBackgroundKey, _runInBackground);
        intent.putExtra("state",state);
        getCtx().sendBroadcast(intent);
    }

    private static void _appEnterForeground() {
        SmartCloudTlog.logi(TAG, "App Enter Foreground");
        _sendRunModeBroadcast("foreground");
    }

    private static void _appEnterBackground() {
        SmartCloudTlog.logi(TAG, "App Enter Background");
        _sendRunModeBroadcast("background");
    }

    private static void _initBackgroundMode() {
        _globalApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts activities that are started but not yet stopped. Opening a second screen goes
            // 1→2 and back to 1 with no broadcast; only a drop to 0 on stop means background.
            private int _activityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                _activityCount++;
                // The first start (count 1) announces foreground, and the flag check also catches
                // a return from background.
                if (SmartCloudApplication._runInBackground || _activityCount == 1) {
                    SmartCloudApplication._runInBackground = false;
                    SmartCloudApplication._appEnterForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                _activityCount--;
                // Requiring the flag to be false keeps a repeated drop to zero from sending a
                // second background broadcast.
                if (_activityCount == 0 && SmartCloudApplication._runInBackground == false) {
                    SmartCloudApplication._runInBackground = true;
                    SmartCloudApplication._appEnterBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Finds this process's pid among the running app processes and returns its name, or null if it
     * is not listed.
     */
    private static String _getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static boolean isMainProcess() {
        Context ctx = SmartCloudApplication.getCtx();
        if (ctx == null) return false;
        Log.i(TAG, " isMainProcess packageName="+ctx.getPackageName()+",processName="+ SmartCloudApplication._getCurProcessName(ctx));
        // Only the process whose name equals the package name counts as main, and only that
        // process gets lifecycle tracking.
        if (ctx.getPackageName().equals(SmartCloudApplication._getCurProcessName(ctx))) return true;
        return false;
    }

    public static void init(Application app) throws Exception {
        if (null == app) {
            throw new Exception("application cannot be null");
        }
        // _globalCtx must be set before isMainProcess runs, because that method reads it through
        // getCtx.
        _globalCtx = app;
        _globalApplication = app;
        if (SmartCloudApplication.isMainProcess()) {
            SmartCloudApplication._initBackgroundMode();
        }
        // SDK start failures are logged and swallowed, so init throws only for a null application.
        try {
            SmartCloudSdk.start();
        } catch (Exception e) {
            e.printStackTrace();
            SmartCloudTlog.loge(TAG, "sdk 初始化失败 exception = " + e.toString());
        }
    }
}
