/*
 * Tracks app-wide state for the library. When androidx Startup calls create, the instance stores
 * itself and the application context in static fields and registers lifecycle callbacks on the
 * Application. The callbacks count started activities, which isForeground reads, and remember the
 * most recently resumed activity until it pauses or is destroyed. The static accessors expose the
 * context and that activity. CONTEXT must be set by create or set before get is called, or the
 * lateinit read throws.
 */
package com.mivano.databox.library

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.startup.Initializer

/**
 * 全局静态的单例上下文
 */
class AppContext : Initializer<AppContext> {
    override fun create(context: Context): AppContext {
        // Stored before the callbacks are registered, so getSafeActiveActivity can reach this
        // instance once activities start.
        SINGLETON = this
        CONTEXT = context.applicationContext
        val application = context.applicationContext as? Application
        // If the context is not an Application, the cast yields null and only the error is logged,
        // so the count stays 0 and currentActiveActivity stays null.
        application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            ?: Log.e("Library AppContext", "Failed to cast to Application, callbacks NOT registered!")
        return this
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Counts up on start and down on stop. When one activity opens another, B starts before A
     * stops, so the count reads 2 and then 1, and isForeground stays true.
     */
    private var foregroundActivityCount = 0

    fun isForeground() = foregroundActivityCount > 0

    var currentActiveActivity: Activity? = null
        private set

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            "on activity created -> $activity"
        }

        override fun onActivityStarted(activity: Activity) {
            foregroundActivityCount++
            "on activity started -> $activity, count=$foregroundActivityCount"
        }

        override fun onActivityResumed(activity: Activity) {
            currentActiveActivity = activity
            "on activity resumed -> $activity"
        }

        override fun onActivityPaused(activity: Activity) {
            // Clears only if the paused activity is the remembered one, so a late pause of an
            // older activity after a newer one resumed keeps the newer one.
            if (currentActiveActivity == activity) {
                currentActiveActivity = null
            }
            "onActivityPaused -> $activity"
        }

        override fun onActivityStopped(activity: Activity) {
            foregroundActivityCount--
            "on activity stopped -> $activity, count=$foregroundActivityCount"
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActiveActivity == activity) {
                currentActiveActivity = null
            }
            "on activity destroyed -> $activity"
        }
    }

    companion object {
        /**
         * 全局静态的单例上下文
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var CONTEXT: Context

        @JvmStatic
        fun set(context: Application) {
            CONTEXT = context
        }

        @JvmStatic
        fun get(): Context {
            return CONTEXT
        }

        @JvmStatic
        fun getSafeActiveActivity(): Activity? {
            // Null until create has run.
            if (SINGLETON == null) {
                Log.w("Library AppContext", "AppContext singleton is NULL. Initialization might be pending or failed.")
                return null
            }
            return SINGLETON?.currentActiveActivity
        }

        @SuppressLint("StaticFieldLeak")
        private var SINGLETON: AppContext? = null

        @JvmStatic
        fun getInstance(): AppContext? {
            return SINGLETON
        }

        @get:JvmName("instance")
        val instance: AppContext?
            get() = SINGLETON
    }
}
