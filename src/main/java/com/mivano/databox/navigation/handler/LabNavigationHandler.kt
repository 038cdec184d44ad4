/*
 * Handles lab links: "/home" launches LabActivity, and any other path is passed to the base class
 * handling.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.mine.lab.LabActivity

/**
 * 实验室跳转
 */
object LabNavigationHandler : BaseNavigationHandler("lab") {
    //跳转首页
    const val ACTION_HOME = "home"
    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            "/$ACTION_HOME" -> {
                // Query parameters are ignored, and LabActivity gets only the context.
                LabActivity.launch(context)
            }
            else ->{
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
