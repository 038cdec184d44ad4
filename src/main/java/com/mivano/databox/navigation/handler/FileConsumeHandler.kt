/*
 * Handles one path, "/openuniformfileconsume", by launching the consume container through
 * IntelligentModuleApi with the category and source query values; other paths go to the base
 * handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi

/**
 * @description 打开文件消费约束页面
 *
 */
object FileConsumeHandler : BaseNavigationHandler("fileConsume") {

    const val ACTION_OPEN_UNIFORM_FILE_CONSUME = "/openuniformfileconsume"
    const val PARAM_CATEGORY = "category"
    const val PARAM_SOURCE = "source"
    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            ACTION_OPEN_UNIFORM_FILE_CONSUME -> {
                // Both values stay nullable and are passed on as read, with no default when
                // absent.
                val category = navigationUri.getQueryParameter(PARAM_CATEGORY)
                val source = navigationUri.getQueryParameter(PARAM_SOURCE)
                // If the module instance is null, the safe call does nothing.
                IntelligentModuleApi.getInstance()?.launchConsumeContainer(
                    context,
                    category,
                    source
                )
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
