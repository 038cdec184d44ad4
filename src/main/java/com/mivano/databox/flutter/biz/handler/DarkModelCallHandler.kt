/*
 * Answers Flutter calls on the "dark_mode_setting" channel that read the app's dark theme, change
 * it, or check whether it is supported. getMethod names the channel, and getListener returns a
 * listener that switches on the action argument. Both the read path and the set path use
 * getCurrentDarkCode to map DarkThemeManager's theme name to the integer codes 0, 1 and 2 that
 * Flutter exchanges. Setting a mode applies it natively first, then replies, and only after that
 * asks DTFlutterManager to push the change into the current Flutter activity. Each method first
 * asks InstrumentAPI whether the shared surgeonFlag handles its key, and if so hands the call to
 * it instead.
 */
package com.mivano.databox.flutter.biz.handler

import androidx.collection.arrayMapOf
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.R
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.library.widgets.CustomToast
import com.idlefish.flutterboost.FlutterBoost

class DarkModelCallHandler : AbsMethodCallHandler() {

    companion object {
        /**
         * Shared by every instance through the companion; whenever InstrumentAPI.support accepts
         * it for a method's key, that method returns the dispatch result and skips its own body.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null

        const val ACTION_GET_CURRENT_DARK_MODE: String = "getCurrentDarkMode"
        const val ACTION_SET_CURRENT_DARK_MODE: String = "setCurrentDarkMode"
        const val ACTION_IS_SUPPORT_DARK_MODE: String = "isSupportDarkMode"

        /**
         * These codes are what Flutter sends and receives; getCurrentDarkCode maps theme names to
         * them, and the set action maps them back to names.
         */
        const val FLUTTER_DARK_MODE_AUTO = 0 // 深色模式设置：跟随系统
        const val FLUTTER_DARK_MODE_WHITE = 1 // 深色模式设置：白天模式
        const val FLUTTER_DARK_MODE_DARK = 2 // 深色模式设置：深色模式
    }

    /**
     * Returns the name under which this handler's channel is registered, unless the instrumented
     * dispatch supplies a different one.
     */
    override fun getMethod(): String {
        val params = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "-1034644368")) {
            surgeonFlag!!.`surgeon$dispatch`("-1034644368", params) as String
        } else {
            "dark_mode_setting"
        }
    }

    override fun getListener(): MethodCallListener {
        val params = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "1659801764")) {
            surgeonFlag!!.`surgeon$dispatch`("1659801764", params) as MethodCallListener
        } else {
            // The action is read from the call's arguments; a missing action returns from the
            // lambda at once, before any branch runs.
            MethodCallListener { call, result ->
                val agentParams = arrayOf(this, call, result)
                if (InstrumentAPI.support(surgeonFlag, "-619374179")) {
                    surgeonFlag!!.`surgeon$dispatch`("-619374179", agentParams)
                } else {
                    when (call.argument<String>(ARG_KEY_ACTION) ?: return@MethodCallListener) {
                        ACTION_GET_CURRENT_DARK_MODE -> {
                            // Replies with a one-entry map, for example {"result": 2} when
                            // curThemeMode is "dark".
                            val darkMode: Int = getCurrentDarkCode()

                            result.success(
                                MethodCallResult.data(
                                    arrayMapOf("result" to darkMode)
                                )
                            )
                        }
                        ACTION_SET_CURRENT_DARK_MODE -> {
                            // A missing value ends the call here, before the version check and the
                            // same-mode check.
                            val dark = call.argument<Int>(KEY_VALUE) ?: return@MethodCallListener
                            // Following the system (code 0) needs Android Q or later. On older
                            // versions a toast is shown and false is sent as the reply.
                            if (dark == 0 && !DarkThemeManager.isAtLeastQ()) {
                                CustomToast.showToast(R.string.dark_mode_api_hint)
                                result.success(
                                    MethodCallResult.data(
                                        arrayMapOf("result" to false)
                                    )
                                )
                                return@MethodCallListener
                            }
                            // Asking for the mode already in effect replies true and returns early.
                            if (dark == getCurrentDarkCode()) {
                                result.success(
                                    MethodCallResult.data(
                                        arrayMapOf("result" to true)
                                    )
                                )
                                return@MethodCallListener
                            }
                            // Each code maps to the theme name that getCurrentDarkCode maps back
                            // to that code, for example 1 → "light" → 1, so a later get returns
                            // the value just set.
                            when (dark) {
                                FLUTTER_DARK_MODE_AUTO -> {
                                    DarkThemeManager.applyTheme("default", true)
                                }
                                FLUTTER_DARK_MODE_WHITE -> {
                                    DarkThemeManager.applyTheme("light", true)
                                }
                                FLUTTER_DARK_MODE_DARK -> {
                                    DarkThemeManager.applyTheme("dark", true)
                                }
                            }

                            // The reply goes out before Flutter is told to switch themes. With no
                            // current activity, the native theme stays applied and the call simply
                            // ends.
                            result.success(
                                MethodCallResult.data(
                                    arrayMapOf("result" to true)
                                )
                            )
                            //改变flutter的主题
                            val activity = FlutterBoost.instance().currentActivity()
                                ?: return@MethodCallListener
                            // Pushes the new mode into the current Flutter activity so that its
                            // theme follows the native one.
                            DTFlutterManager.getInstance()
                                .dispatchDarkModel(activity,true)
                        }
                        ACTION_IS_SUPPORT_DARK_MODE -> {
                            // Replies with DarkThemeManager's support flag under the "result" key.
                            result.success(
                                MethodCallResult.data(
                                    arrayMapOf("result" to DarkThemeManager.isSupportDarkMode())
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Translates DarkThemeManager.curThemeMode into a Flutter code. Any unrecognised name falls
     * back to 1 (day mode), so the non-dispatched result is always 0, 1 or 2.
     */
    fun getCurrentDarkCode():Int {
        if(InstrumentAPI.support(surgeonFlag,"1210279696")){
            return surgeonFlag!!.`surgeon$dispatch`("1210279696",arrayOf<Any>(this)) as Int
        }
        else {
                when (DarkThemeManager.curThemeMode) {
                    "default" -> return FLUTTER_DARK_MODE_AUTO
                    "light" -> return FLUTTER_DARK_MODE_WHITE
                    "dark" -> return FLUTTER_DARK_MODE_DARK
                    else -> return FLUTTER_DARK_MODE_WHITE
                }
        }
    }
}
