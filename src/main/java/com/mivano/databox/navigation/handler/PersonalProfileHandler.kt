/*
 * Maps personal-profile navigation paths to destinations: the recycle bin, file recovery, a
 * verification flow through RpVerifyManager, the cleanup screens, web pages whose URLs come from
 * OrangeCenter, the feedback pages and a notice for the retired ticket list. Most branches pass
 * the optional tab query parameter straight to the target, as null when it is absent. Module APIs
 * are reached through getInstance() with a safe call, so a missing module skips navigation
 * silently. Unmatched paths go to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.mivano.common.activity.convertToLaunchHost
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.databox.R
import com.mivano.databox.account.verify.RpVerifyManager
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.recyclebin.cleanup.bigfile.BigFileCleanUpActivity
import com.mivano.databox.recyclebin.cleanup.illegalFile.IllegalFileCleanUpActivity
import com.mivano.databox.recyclebin.cleanup.repeatfile.RepeatFileCleanActivity
import com.mivano.databox.recyclebin.recycle.RecycleBinActivity

object PersonalProfileHandler : BaseNavigationHandler("personalprofile") {
    //回收站
    const val RECYCLEBIN = "/recyclebin"
    const val FILE_RECOVERY = "/filerecovery"
    const val RP_VERIFY = "/rpverify"
    const val CAPACITY_MANAGE = "/capacitymanage"
    const val CLEAN_BIG_FILE = "/cleanbigfile"
    const val CLEAN_ILLEGAL_FILE = "/cleanillegalfile"
    const val CLEAN_DUPLICATED_FILE = "/cleanduplicatedfile"
    const val RELEASE_NOTE = "/releasenote"
    const val FEEDBACK_ASK_PAGE = "/feedback_askpage"
    const val FEEDBACK_SUBMIT_TICKET_PAGE = "/feedback_submitticketpage"
    const val MY_TICKETS_PAGE = "/my_tickets_page"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            RECYCLEBIN -> {
                // Only the recycle bin branch requires an Activity; any other Context fails with
                // IllegalStateException before the tab is read.
                if (context !is Activity) {
                    throw IllegalStateException(context.getString(R.string.illegal_status))
                }
                val tabName = navigationUri.getQueryParameter("tab")
                RecycleBinActivity.launch(context, tabName)
            }
            FILE_RECOVERY -> {
                val tabName = navigationUri.getQueryParameter("tab")
                MainModuleApi.getInstance()
                    ?.nav2FileRecoveryWithTabSelect(context, tabName)
            }
            RP_VERIFY -> {
                RpVerifyManager.startVerify(object : RpVerifyManager.OnVerifyCallback {
                    override fun onVerify(isPass: Boolean?) {
                    }
                })
            }
            CAPACITY_MANAGE -> {
                // The URL is read from the drawer_config namespace under fee_link_addr and opened
                // in the bridge web view; the release notes branch reads changelog_addr from the
                // same namespace.
                val url = OrangeCenter.get("drawer_config", "fee_link_addr")
                WebViewModuleApi.getInstance()
                    ?.nav2BridgeWebViewActivity(context, url)
            }
            CLEAN_BIG_FILE -> {
                val tabName = navigationUri.getQueryParameter("tab")
                BigFileCleanUpActivity.launch(context, tabName)
            }
            CLEAN_ILLEGAL_FILE -> {
                val tabName = navigationUri.getQueryParameter("tab")
                IllegalFileCleanUpActivity.launch(context, tabName)
            }
            CLEAN_DUPLICATED_FILE -> {
                val tabName = navigationUri.getQueryParameter("tab")
                // Unlike the other cleanup screens, this one is started with the result of
                // convertToLaunchHost on the context rather than the context itself.
                RepeatFileCleanActivity.start(context.convertToLaunchHost(), tabName)
            }
            RELEASE_NOTE -> {
                val url = OrangeCenter.get("drawer_config", "changelog_addr")
                WebViewModuleApi.getInstance()?.nav2BridgeWebViewActivity(context, url)
            }
            FEEDBACK_ASK_PAGE -> {
                MainModuleApi.getInstance()?.openFeedbackPage(context)
            }
            FEEDBACK_SUBMIT_TICKET_PAGE -> {
                // Ticket submission opens the Flutter page named question_feedback_page, while the
                // ask page goes through MainModuleApi.
                DTFlutterManager.getInstance().openFlutterPage(context, "question_feedback_page")
            }
            MY_TICKETS_PAGE -> {
                // 老工单系统停服了
                CustomToast.showToast(R.string.old_work_order_system_offline)
            }
            else -> {
                // Paths are matched exactly against the constants, so any other path, including an
                // unknown sub-path, is left to the base handler.
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

}
