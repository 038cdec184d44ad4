/*
 * Starts an update SDK in the app's main process only and forwards foreground, background and exit
 * events to it. init records the application and builds and initialises the SDK inside a runnable
 * handed to UpdateRuntime.execute. It can also register mComponentCallbacks2, which reports
 * background when the UI is hidden and arms mActivityLifeCycleClassBacks. That callback reports
 * foreground on the next resumed activity and then removes itself. updateSDK stays null until the
 * runnable has run, so the forwarding methods do nothing before then.
 */
package com.mivano.databox.versionupdate

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.mivano.common.compliance.ComplianceInterceptor
import com.mivano.common.log.TraceUtil
import com.taobao.update.Config
import com.taobao.update.UpdateBuilder
import com.taobao.update.UpdateSDK
import com.taobao.update.framework.UpdateRuntime
import com.taobao.update.utils.UpdateUtils

object OpenUpdateManger {
    /**
     * Volatile so a value written inside the runnable is seen by threads that call the forwarding
     * methods.
     */
    @Volatile
    var updateSDK: UpdateSDK? = null
    var application: Application? = null
    var activityManager: ActivityManager? = null
    fun init(config: Config?, registerLifeCycle: Boolean) {
        if (config != null && config.application != null) {
            application = config.application
            val process: String = UpdateUtils.getProcessName(application)
            UpdateRuntime.processName = process
            // Compares the current process name with the package name. Any other process stops
            // here after UpdateRuntime.processName is set, which leaves updateSDK null.
            if (process != config.application.packageName) {
                //SDK只允许在主进程运行
                return
            }
            TraceUtil.trace("update-sdk", "initialize app in process $process")
            UpdateRuntime.init(application, config)
            UpdateRuntime.execute(
                Runnable {
                    val builder = UpdateBuilder(config).enableMonitor(null)
                    // autoStart in the config decides whether a check is enabled on startup.
                    if (config.autoStart) {
                        builder.enableCheckUpdateOnStartup()
                    }
                    updateSDK = UpdateSDK(builder)
                    updateSDK?.init(builder)
                }
            )
            if (registerLifeCycle) {
                // Without registerLifeCycle no trim-memory callback is added, so onBackground and
                // onForeground are only reached when called directly.
                config.application.registerComponentCallbacks(mComponentCallbacks2)
            }
        } else {
            TraceUtil.trace("update-sdk", "initialize app config is null || application == null!")
        }
    }

    fun onExit() {
        if (updateSDK != null) {
            updateSDK?.onExit()
        }
    }

    fun onBackground() {
        if (updateSDK != null) {
            updateSDK?.onBackground()
        }
    }

    fun onForeground() {
        if (updateSDK != null) {
            updateSDK?.onForeground()
        }
    }

    @SuppressLint("WrongConstant")
    fun getAm(application: Application?): ActivityManager? {
        try {
            if (activityManager == null) {
                // The result is cached after the first success. A null application makes the cast
                // to a non-null ActivityManager throw, and the catch turns that into a null return
                // that is tried again on the next call.
                activityManager = application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
        } catch (ignore: Throwable) {
        }
        return activityManager
    }

    val mActivityLifeCycleClassBacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                if (application != null) {
                    // The callback removes itself on the resume it reports, so a single
                    // registration yields one foreground report.
                    application?.unregisterActivityLifecycleCallbacks(this)
                }
                onForeground()
            }
        }
    val mComponentCallbacks2: ComponentCallbacks2 = object : ComponentCallbacks2 {
        @TargetApi(14)
        override fun onTrimMemory(level: Int) {
            // Only the UI-hidden level acts; every other trim level is ignored.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                if (getAm(application) == null) {
                    return
                }
                val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? =
                    ComplianceInterceptor.getSafeRunningAppProcesses(getAm(application))
                if (runningAppProcesses != null && runningAppProcesses.size > 0) {
                    val runningTaskInfo = runningAppProcesses[0]
                    val applicationInfo = application?.applicationInfo
                    // Only the first entry of the returned list is checked. If it has this app's
                    // uid and foreground importance, no background event is sent.
                    if (applicationInfo != null && runningTaskInfo.uid == applicationInfo.uid && runningTaskInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        //process still in foreground
                        return
                    }
                }
                if (application != null) {
                    application?.registerActivityLifecycleCallbacks(mActivityLifeCycleClassBacks)
                }
                onBackground()
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() {}
    }
}
