/*
 * Routes feedback paths either to Flutter pages through DTFlutterManager or to the native feedback
 * page through MainModuleApi. File appeal forwards fileId and driveId from the query. User appeal
 * requires a logged-in account and sends the current user id. Two paths share the native page, and
 * anything unmatched goes to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.R
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.flutter.DTFlutterManager

/**
 * @description 意见反馈跳转处理
 *
 */
object FeedbackHandler : BaseNavigationHandler("feedback") {

    /**
     * ACTION_ROOT and ASK_PAGE are distinct paths that lead to the same native feedback screen.
     */
    const val ACTION_ROOT = "/root"
    const val ASK_PAGE = "/ask_page"
    // 我要申诉
    const val SUBMIT_TICKET_PAGE = "/submit_ticket_page"
    //  申诉解封处理
    const val FILE_APPEAL = "/file_appeal"
    // 用户申诉
    const val USER_APPEAL = "/user_appeal"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            SUBMIT_TICKET_PAGE -> {
                // 我要申诉
                DTFlutterManager.getInstance().openFlutterPage(
                    fragmentContext = context,
                    pageName = "question_feedback_page",
                )
            }

            // fileId and driveId go into the map as read, so a missing one is passed as a null
            // value rather than left out.
            FILE_APPEAL -> {
                // 内容封禁,跳转到解禁页面
                DTFlutterManager.getInstance().openFlutterPage(
                    fragmentContext = context,
                    pageName = "file_appeal_page",
                    params = mapOf(
                        "fileId" to navigationUri.getQueryParameter("fileId"),
                        "driveId" to navigationUri.getQueryParameter("driveId"),
                        "presentModal" to "YES"
                    ),
                    null
                )
            }

            // The login check runs first, so a logged-out user gets IncorrectNavigatorException
            // with the invalid-parameter text and no page opens.
            USER_APPEAL -> {
                // 用户申诉
                if (!AccountModuleApi.getInstance().isLogin()) {
                    // 未登录时按参数无效处理
                    throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
                }

                // Unlike file appeal, nothing is read from the URI here; the user id comes from
                // the account module.
                DTFlutterManager.getInstance().openFlutterPage(
                    fragmentContext = context,
                    pageName = "user_appeal_page",
                    params = mapOf(
                        "presentModal" to "YES",
                        "userId" to AccountModuleApi.getInstance().getUserId(),
                        "type" to "homepage"
                    ),
                    null
                )
            }

            // If MainModuleApi.getInstance() returns null, the safe call skips opening and no
            // error is raised.
            ACTION_ROOT -> {
                // 原生反馈意见页面
                MainModuleApi.getInstance()?.openFeedbackPage(context)
            }

            ASK_PAGE -> {
                // 原生反馈意见页面
                MainModuleApi.getInstance()?.openFeedbackPage(context)
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }

    }
}
