/*
 * Opens a web page requested from Flutter on the "channel_webview" channel, using either the
 * WindVane web activity or the bridge web helper. The listener reads the action, url and
 * useWindVane arguments as Any and casts them with as?, so a ClassCastException or a wrong type
 * becomes null instead of failing. The page is launched from FlutterBoost's current activity.
 * Every non-dispatched branch ends with a message reply, so the Flutter caller always gets an
 * answer unless the instrumented dispatch takes over.
 */
package com.mivano.databox.flutter.biz.handler

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.webview.jsbridge.BridgeWebHelper
import com.mivano.databox.webview.windvane.WVWebViewActivity
import com.idlefish.flutterboost.FlutterBoost

class WebViewCallHandler : AbsMethodCallHandler() {

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null

        /**
         * These are the argument keys the listener reads; ACTION_OPEN_PAGE is the only action it
         * handles.
         */
        const val KEY_ACTION = "action"
        const val KEY_URL = "url"
        const val KEY_USE_WINDVANE = "useWindVane"

        const val ACTION_OPEN_PAGE = "open_webview"
    }

    /**
     * Returns the channel name, unless the instrumented dispatch supplies one.
     */
    override fun getMethod(): String {
        val param = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "1276937654")) {
            surgeonFlag!!.`surgeon$dispatch`("1276937654", param) as String
        } else {
            "channel_webview"
        }
    }

    override fun getListener(): MethodCallListener {
        val params = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "-1850325474")) {
             surgeonFlag!!.`surgeon$dispatch`("-1850325474", params) as MethodCallListener
        } else {
            MethodCallListener { call, result ->
                val agentParams = arrayOf(call, result)
                // The dispatch receives only call and result, not the handler itself.
                if (InstrumentAPI.support(surgeonFlag, "1268598469")) {
                    surgeonFlag!!.`surgeon$dispatch`("1268598469", agentParams)
                } else {
                    // Reading the action as Any and casting it with as? means a non-string action
                    // lands in the else branch instead of throwing.
                    val actionTmp: Any? = try {
                        call.argument<Any>(KEY_ACTION)
                    } catch (e: ClassCastException) {
                        null
                    }
                    when (actionTmp as? String) {
                        // Opening a page replies through result.success once the launch happens.
                        ACTION_OPEN_PAGE -> {
                            val urlTmp: Any? = try {
                                call.argument<Any>(KEY_URL)
                            } catch (e: ClassCastException) {
                                null
                            }
                            // A url of the wrong type becomes null and is caught by the
                            // isNullOrEmpty check below.
                            val url: String? = urlTmp as? String
                            val useWindVaneTmp: Any? = try {
                                call.argument<Any>(KEY_USE_WINDVANE)
                            } catch (e: ClassCastException) {
                                null
                            }
                            // Only an explicit true selects WindVane. False, a missing key, or a
                            // non-boolean value all fall back to BridgeWebHelper.
                            val useWindVane: Boolean? = useWindVaneTmp as? Boolean
                            val activity = FlutterBoost.instance().currentActivity()

                            // An empty or missing url, or no current activity, ends the call with
                            // a message reply.
                            if (url.isNullOrEmpty() || activity == null) {
                                result.success(MethodCallResult.message("invalid url or no activity"))
                                return@MethodCallListener
                            }
                            if (useWindVane == true) {
                                WVWebViewActivity.launch(activity, url)
                            } else {
                                BridgeWebHelper.launchUrl(activity, url)
                            }
                            result.success(MethodCallResult.message("page opened"))
                        }

                        else -> {
                            // Any other or missing action gets this message reply, so the caller
                            // is still answered.
                            result.success(MethodCallResult.message("action not implemented"))
                        }
                    }
                }
            }
        }
    }
}
