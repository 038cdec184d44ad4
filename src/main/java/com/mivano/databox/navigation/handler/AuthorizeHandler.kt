/*
 * Handles authorization deep links in three ways. A callback path returns a code or error to
 * another app's auth activity, and an event path posts the result on the app's event bus. Any
 * other path opens the web authorization page built from the same URI. Missing required parameters
 * and a failed callback launch are raised as IncorrectNavigatorException for the caller to handle.
 */
package com.mivano.databox.navigation.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.common.log.ExceptionUtil
import com.mivano.databox.exchanger.event.auth.AppAuthResultEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.webview.jsbridge.BridgeWebHelper

object AuthorizeHandler : BaseNavigationHandler("authorize") {
    const val ACTION_CALLBACK = "/callback"
    const val ACTION_EVENT = "/event"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            ACTION_CALLBACK -> {
                val clientId = navigationUri.getQueryParameter("client_id")
                val bundleId = navigationUri.getQueryParameter("bundle_id")
                val code = navigationUri.getQueryParameter("code")
                val error = navigationUri.getQueryParameter("error")
                if (bundleId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException("bundle_id is null or empty")
                }
                val intent = buildCallBackApp(bundleId!!)
                // code takes precedence over error. If both are absent or empty, the callback
                // still gets error="unknown", so the receiving activity always sees one of the two
                // extras.
                if (!TextUtils.isEmpty(code)) {
                    intent.putExtra("code", code)
                } else if (!TextUtils.isEmpty(error)) {
                    intent.putExtra("error", error)
                } else {
                    intent.putExtra("error", "unknown")
                }
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    ExceptionUtil.report(e)
                    throw IncorrectNavigatorException("callback target YPAuthActivity failed")
                }
            }
            ACTION_EVENT -> {
                val appId = navigationUri.getQueryParameter("appId")
                val error = navigationUri.getQueryParameter("error")
                val driveId = navigationUri.getQueryParameter("driveId")
                val fileId = navigationUri.getQueryParameter("fileId")
                if (appId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException("appId is null or empty")
                }
                // driveId, fileId and error may be null and are passed on as they are.
                RxBusUtil.send(AppAuthResultEvent(appId, driveId, fileId, error))
            }
            else -> {
                val clientId = navigationUri.getQueryParameter("client_id")
                if (clientId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException("client_id is null or empty")
                }
                // 代表授权的webview地址
                BridgeWebHelper.launchUrl(context, buildAuthorizeWebUri(navigationUri))
            }
        }
    }

    fun buildAuthorizeWebUri(navigationUri: Uri): String {
        val uriBuilder = navigationUri.buildUpon()
        uriBuilder
            .scheme("https")
            .authority(DevEnvManager.getInstance().uriBaseHost)
            .appendPath("o")
            .appendPath("oauth")
            .appendPath("authorize")
            .appendQueryParameter("source", "app")
        return uriBuilder.toString()
    }

    /**
     * Targets the YPAuthActivity class inside the package named by bundleId.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context and starts the
     * other app in its own task.
     */
    fun buildCallBackApp(bundleId: String): Intent {
        return Intent()
            .setComponent(
                ComponentName(
                    bundleId,
                    "$bundleId.ypauth.YPAuthActivity"
                )
            )
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
