/*
 * Opens MainActivity for every path under this handler. The when has only an else branch, so
 * neither lowerPath nor the query changes the result.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.MainActivity

/**
 * 首页跳转处理器
 */
object HomeNavigationHandler : BaseNavigationHandler("home") {

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            else -> {
                MainActivity.launch(context, null, null, null, *emptyArray())
            }
        }
    }
}
