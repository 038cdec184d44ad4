package com.mivano.databox.flutter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mivano.databox.flutter.biz.ChannelEvent
import com.mivano.databox.flutter.biz.dialogcontainer.ResultHandlingFlutterActivity
import com.mivano.databox.flutter.biz.dialogcontainer.SearchDTFlutterActivity
import com.mivano.databox.flutter.biz.handler.AccountMethodCallHandler
import com.mivano.databox.flutter.biz.handler.AppInfoMethodCallHandler
import com.mivano.databox.flutter.biz.handler.BackupCallHandler
import com.mivano.databox.flutter.biz.handler.ChannelNetworkCallHandler
import com.mivano.databox.flutter.biz.handler.DarkModelCallHandler
import com.mivano.databox.flutter.biz.handler.FileOperationMethodCallHandler
import com.mivano.databox.flutter.biz.handler.ImagePickerMethodCallHandler
import com.mivano.databox.flutter.biz.handler.WebViewCallHandler
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.container.DTFlutterActivity
import com.mivano.databox.flutter.container.TransparentFlutterActivity
import com.mivano.databox.library.AppContext
import com.mivano.databox.navigation.constants.FlutterRoute
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Opens Flutter pages in their containers, sends events to the Flutter side and hands the calls
 * that come from it to the method call handlers, one per channel method.
 */
class DTFlutterManager private constructor() {

    companion object {
        @get:JvmName("sharedInstance")
        val instance: DTFlutterManager by lazy { DTFlutterManager() }

        @JvmStatic
        fun getInstance(): DTFlutterManager = instance
    }

    private val methodCallHandlers: Map<String, AbsMethodCallHandler> by lazy {
        listOf(
            AccountMethodCallHandler(),
            AppInfoMethodCallHandler(),
            BackupCallHandler(),
            ChannelNetworkCallHandler(),
            DarkModelCallHandler(),
            FileOperationMethodCallHandler(),
            ImagePickerMethodCallHandler(),
            WebViewCallHandler()
        ).associateBy { it.method }
    }

    init {
        (AppContext.get().applicationContext as? Application)?.let {
            FlutterBoost.instance().setup(it)
        }
    }

    /**
     * A page asked to be presented modally ("presentModal" is "YES") opens in the transparent
     * container. With a request code, an activity context starts it for a result.
     */
    @JvmOverloads
    fun openFlutterPage(
        fragmentContext: Context?,
        pageName: String,
        params: Map<String, Any?>? = null,
        requestCode: Int? = null
    ) {
        val context = fragmentContext ?: return
        val containerClass = when {
            params?.get("presentModal") == "YES" -> TransparentFlutterActivity::class.java
            pageName == FlutterRoute.SEARCH_PAGE -> SearchDTFlutterActivity::class.java
            else -> ResultHandlingFlutterActivity::class.java
        }
        val intent = FlutterBoostActivity.CachedEngineIntentBuilder(containerClass)
            .url(pageName)
            .urlParams(params)
            .build(context)
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * An Aion page is a Flutter page of a business: its name goes with the page arguments.
     */
    fun openFlutterAionPage(
        context: Context?,
        pageName: String,
        bizName: String?,
        params: Map<String, Any>?,
        requestCode: Int?
    ) {
        val arguments = HashMap<String, Any?>()
        params?.let { arguments.putAll(it) }
        arguments["bizName"] = bizName
        openFlutterPage(context, pageName, arguments, requestCode)
    }

    fun dispatchEvent(eventName: String, args: Map<String, Any?>?) {
        FlutterBoost.instance().sendEventToFlutter(eventName, args ?: emptyMap())
    }

    /**
     * Tells the Flutter side the activity's current night mode, as an app setting change.
     */
    fun dispatchDarkModel(activity: Activity, changed: Boolean) {
        val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        dispatchEvent(
            ChannelEvent.EVENTS_APP_SETTING,
            mapOf(
                "isDarkMode" to (nightMode == Configuration.UI_MODE_NIGHT_YES),
                "changed" to changed
            )
        )
    }

    /**
     * A call from the Flutter side goes to the handler of its method; no handler, not implemented.
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = methodCallHandlers[call.method]
        if (handler == null) {
            result.notImplemented()
        } else {
            handler.listener.onMethodCall(call, result)
        }
    }
}
