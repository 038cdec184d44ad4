/*
 * Routes lucky bottle links. "/showbottle" reads share details from the query and opens a share
 * dialog fragment. "/openrecord" opens the record list through MainModuleApi, and other paths go
 * to the base class handling.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.navigation.NavigationFragmentContainerActivity

/**
 * 晚安瓶、晚安瓶信息记录
 */
object LuckyBottleNavigationHandler: BaseNavigationHandler("luckybottle") {
    //展示晚安瓶
    const val ACTION_SHOW_BOTTLE = "showbottle"

    const val ACTION_OPEN_RECORD = "openrecord"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            // luckybottle/showbottle
            "/$ACTION_SHOW_BOTTLE" -> {
                // Only shareId is required, and a missing or empty one throws
                // IncorrectNavigatorException. name and from default to "". showCover is true only
                // for the exact text "true", so "TRUE" or "1" gives false.
                val shareId = navigationUri.getQueryParameter("shareId")
                val senderName = navigationUri.getQueryParameter("name") ?: ""
                val hasCover = navigationUri.getQueryParameter("showCover") == "true"
                val from = navigationUri.getQueryParameter("from") ?: ""
                if (shareId.isNullOrEmpty()) {
                    throw IncorrectNavigatorException()
                }
                NavigationFragmentContainerActivity.openShareLuckyBottleDialogFragment(
                    context, shareId, senderName, hasCover, from
                )
            }

            // luckybottle/openrecord
            "/$ACTION_OPEN_RECORD" -> {
                // If getInstance() returns null, the safe call skips the launch and reports no
                // error.
                MainModuleApi.getInstance()?.launchLuckyBottleRecordListActivity(
                    context
                )
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }

    }

}
