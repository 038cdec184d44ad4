/*
 * Counts the app's started activities so it can tell FlutterBoost when the whole app enters the
 * foreground or the background. It also forwards the creation and destruction of DTFlutterActivity
 * instances to an optional listener. It only receives events once it is registered as the
 * application's ActivityLifecycleCallbacks. onActivityStarted and onActivityStopped share
 * activityReferences and isActivityChangingConfigurations: the foreground event fires only when
 * the count goes from 0 to 1, and the background event only when it goes from 1 to 0. Both events
 * are suppressed while the stopping activity is changing configuration. Each method first offers
 * its call to the surgeon hook and runs its own body only when the hook does not support that key.
 */
package com.mivano.databox.flutter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.flutter.container.DTFlutterActivity
import com.idlefish.flutterboost.FlutterBoost

object FixFlutterBoostLifecycle : Application.ActivityLifecycleCallbacks {
    /**
     * Listener methods receive only DTFlutterActivity instances, because other activity types are
     * filtered out before the call.
     */
    interface IFlutterBoostActivityLifecycleListener {
        fun onFlutterActivityCreated(activity: DTFlutterActivity)
        fun onActivityDestroyed(activity: DTFlutterActivity)
    }

    /**
     * Number of activities that have started but not yet stopped.
     */
    @JvmField
    var activityReferences = 0
    /**
     * Written only in onActivityStopped, from the activity being stopped, but read on the next
     * start as well. A stop-then-restart for recreation therefore produces neither event.
     */
    @JvmField
    var isActivityChangingConfigurations = false
    var listener: IFlutterBoostActivityLifecycleListener? = null
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1152530388")) {
                surgeon!!.`surgeon$dispatch`("-1152530388", arrayOf<Any?>(this, value))
            } else {
                field = value
            }
        }
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "210392392")) {
                return surgeon!!.`surgeon$dispatch`("210392392", arrayOf<Any?>(this)) as IFlutterBoostActivityLifecycleListener?
            } else {
                return field
            }
        }

    /**
     * Any Exception thrown while reaching the FlutterBoost plugin is swallowed, so the lifecycle
     * callback that triggered this still completes.
     */
    fun dispatchForegroundEvent() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1483035616")) {
            surgeon!!.`surgeon$dispatch`("1483035616", arrayOf<Any?>(this))
        } else {
            // 切到前台，主动触发 onForeground 方法
            try {
                FlutterBoost.instance().plugin.onForeground()
            } catch (_: Exception) {
            }
        }
    }

    fun dispatchBackgroundEvent() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1066654517")) {
            surgeon!!.`surgeon$dispatch`("-1066654517", arrayOf<Any?>(this))
        } else {
            // 切到后台，主动触发 onBackground 方法
            try {
                FlutterBoost.instance().plugin.onBackground()
            } catch (_: Exception) {
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-479200097")) {
            surgeon!!.`surgeon$dispatch`("-479200097", arrayOf<Any?>(this, activity, savedInstanceState))
        } else {
            if (activity is DTFlutterActivity) {
                listener?.onFlutterActivityCreated(activity)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1892267364")) {
            surgeon!!.`surgeon$dispatch`("-1892267364", arrayOf<Any?>(this, activity))
        } else {
            // Example: on rotation the old instance stops with the flag true, so the count goes
            // 1→0 and no background event is sent. The new instance then starts with the count
            // going 0→1, but the flag is still true, so no foreground event is sent either.
            if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                dispatchForegroundEvent()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2101098800")) {
            surgeon!!.`surgeon$dispatch`("-2101098800", arrayOf<Any?>(this, activity))
        } else {
            isActivityChangingConfigurations = activity.isChangingConfigurations
            // With the pre-decrement, the background event fires when the last started activity
            // stops, unless it stopped only to be recreated.
            if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                dispatchBackgroundEvent()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1884424836")) {
            surgeon!!.`surgeon$dispatch`("1884424836", arrayOf<Any?>(this, activity))
        } else {
            if (activity is DTFlutterActivity) {
                listener?.onActivityDestroyed(activity)
            }
        }
    }

    /**
     * Paused, resumed and save-state events have no body of their own; only the surgeon hook can
     * act on them.
     */
    override fun onActivityPaused(activity: Activity) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1501778403")) {
            surgeon!!.`surgeon$dispatch`("1501778403", arrayOf<Any?>(this, activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1078011386")) {
            surgeon!!.`surgeon$dispatch`("-1078011386", arrayOf<Any?>(this, activity))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1723762378")) {
            surgeon!!.`surgeon$dispatch`("-1723762378", arrayOf<Any?>(this, activity, outState))
        }
    }

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null
}
