/*
 * Routes navigation URIs for the "vipcenter" handler by path, opening profile, web view, welfare
 * task, backup, file or notification screens, and passes any unmatched path to the base handler.
 * Each case compares against an all-lowercase literal, so lowerPath must already be lowercased for
 * a match.
 */
package com.mivano.databox.navigation.handler.legacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.common.util.NotificationHelper
import com.mivano.databox.exchanger.event.setting.OpenUpdateProfileEvent
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.exchanger.moduleinterface.WelfareModuleApi
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.navigation.handler.BaseNavigationHandler
import com.mivano.databox.photos.backup.BackupSettingActivity

object VipCenterNavigationHandler : BaseNavigationHandler("vipcenter") {
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/updateprofile" -> {
                // Opens the Flutter profile page first and then posts OpenUpdateProfileEvent on
                // the Rx bus, so subscribers hear of it after the page launch is requested.
                DTFlutterManager.getInstance().openFlutterPage(context, "profile_page")
                RxBusUtil.send(OpenUpdateProfileEvent())
            }
            "/openlink" -> {
                // getQueryParameter gives null when "url" is absent, and that null is passed on
                // unchanged.
                val url = navigationUri.getQueryParameter("url")
                // When the module API instance is null, the safe call skips navigation and nothing
                // is reported.
                WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(context, url)
            }
            "/opentaskcarddetail" -> {
                val targetId = navigationUri.getQueryParameter("taskId")
                // A missing "taskId" query parameter reaches the detail screen as null.
                WelfareModuleApi.getInstance()?.nav2VipTaskDetailActivity(context, targetId)
            }
            "/openroot" -> WelfareModuleApi.getInstance()?.nav2VipCentreActivity(context)
            "/albumbackuptask" -> context.startActivity(Intent(context, BackupSettingActivity::class.java))
            "/sharefiletask" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_FILE, "scheme_next_action_select_file")
            "/uploadfiletask" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_HOME, "scheme_next_action_upload_file")
            "/opennotificationtask" -> NotificationHelper.requestNotification(context)
            "/referral" -> WebViewModuleApi.getInstance()
                ?.nav2BridgeWebViewActivity(context, DevEnvManager.getInstance().socialisationUrl)
            else -> super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
