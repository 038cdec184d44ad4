/*
 * Bridges a Flutter "pickImage" request on "channel_image_picker" to a native image-picking screen
 * and returns the chosen file path later. Constructing the handler registers its inner receiver
 * with LocalBroadcastManager for one action, so the handler must exist before the picker reports
 * back. For each pick request, the listener hands a timestamp and the pending result to the
 * receiver's update, then opens the picker with that timestamp. When a broadcast with that action
 * arrives carrying a file path, the receiver answers the stored result through
 * ChannelDataFactory.pickedImage. Both the handler and the receiver consult an instrumentation
 * flag first.
 */
package com.mivano.databox.flutter.biz.handler

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.databox.flutter.biz.ChannelDataFactory
import com.mivano.databox.flutter.biz.SeedBroadcastReceiver
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.library.AppContext
import com.mivano.databox.navigation.NavUtil
import com.idlefish.flutterboost.FlutterBoost

class ImagePickerMethodCallHandler : AbsMethodCallHandler() {

    /**
     * Created together with the handler and registered in init. It holds the pending result that a
     * later pick broadcast answers.
     */
    @JvmField
    var mBroadcastReceiver = ImagePickerSeedBroadcastReceiver()

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null

        // Patch flag of the inner receiver class, which cannot hold its own companion
        @Transient
        private var receiverSurgeonFlag: ISurgeon? = null

        const val KEY_ACTION = "action"
        const val ACTION_PICK_IMAGE = "pickImage"
    }

    /**
     * Runs after mBroadcastReceiver is initialised, because property initialisers and init blocks
     * run in declaration order; placed earlier, it would register a null receiver.
     */
    init {
        registerReceiver()
    }

    override fun getMethod(): String {
        return if (InstrumentAPI.support(surgeonFlag, "-358178201")) {
            surgeonFlag!!.`surgeon$dispatch`("-358178201", arrayOf<Any>(this)) as String
        } else {
            "channel_image_picker"
        }
    }

    override fun getListener(): MethodCallListener {
        return if (InstrumentAPI.support(surgeonFlag, "-2060098419")) {
            surgeonFlag!!.`surgeon$dispatch`(
                "-2060098419",
                arrayOf<Any>(this),
            ) as MethodCallListener
        } else {
            MethodCallListener { call, result ->
                val arg = arrayOf(this, call, result)
                if (InstrumentAPI.support(surgeonFlag, "136131325")) {
                    surgeonFlag!!.`surgeon$dispatch`(
                        "136131325",
                        arg
                    )
                } else {
                    when (call.argument<String>(KEY_ACTION)) {
                        ACTION_PICK_IMAGE -> {
                            // The current time in milliseconds serves as the request's type and is
                            // passed both to the receiver and to the picker screen.
                            val type = System.currentTimeMillis()
                            // The result is not answered here. It is handed to the receiver, and
                            // the reply comes later from onReceiveSuccess.
                            mBroadcastReceiver.update(type, result)
                            val activity = FlutterBoost.instance().currentActivity()
                            NavUtil.nav2PickImageActivity(activity, type)
                        }

                        else -> {
                            result.success(MethodCallResult.message("action not implemented"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers on the app's local broadcast manager for the pick event only, so broadcasts with
     * other actions never reach the receiver.
     */
    private fun registerReceiver() {
        val params = arrayOf(this)
        if (InstrumentAPI.support(surgeonFlag, "-288568056")) {
            surgeonFlag!!.`surgeon$dispatch`("-288568056", params)
        } else {
            val filter = IntentFilter()
            filter.addAction("com.alibaba.yunpan.pick_use_avatar_event")
            LocalBroadcastManager.getInstance(AppContext.get()).registerReceiver(
                mBroadcastReceiver, filter
            )
        }
    }

    inner class ImagePickerSeedBroadcastReceiver : SeedBroadcastReceiver() {
        /**
         * Answers the result held by the receiver with the picked path. A missing or empty path is
         * only traced, and no reply is sent.
         */
        override fun onReceiveSuccess(context: Context?, intent: Intent) {
            val params = arrayOf<Any?>(this, context, intent)
            if (InstrumentAPI.support(receiverSurgeonFlag, "-1685713424")) {
                receiverSurgeonFlag!!.`surgeon$dispatch`("-1685713424", params)
            } else {
                TraceUtil.trace(
                    "[ImagePickerMethodCallHandler]onReceiver: receiver_action:",
                    intent.action.toString()
                )
                // The action is checked again here, even though the registered filter admits only
                // this one.
                if ("com.alibaba.yunpan.pick_use_avatar_event" == intent.action) {
                    val filePath = intent.getStringExtra("intent_key_file_path")
                    if (TextUtils.isEmpty(filePath)) {
                        TraceUtil.trace("[ImagePickerMethodCallHandler]onReceiver: filePath is empty.")
                        return
                    }
                    // The ?. call skips the reply when the receiver holds no result, for example
                    // if no pick request has come in yet.
                    result?.success(
                        MethodCallResult.data(
                            ChannelDataFactory.pickedImage(
                                filePath
                            )
                        )
                    )
                }
            }
        }
    }
}
