/*
 * Opens memory screens: "/list" launches MemoryActivity with no argument, "/detail" launches
 * MemoryPlayActivity for the query's code, and other paths go to the base class handling.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.photos.aimemory.MemoryActivity
import com.mivano.databox.photos.aimemory.MemoryPlayActivity

/**
 * 记忆跳转
 */
object MemoryNavigationHandler: BaseNavigationHandler("mymemory") {
    //记忆列表
    const val ACTION_List = "list"

    //记忆详情
    const val ACTION_DETAIL = "detail"
    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        when (lowerPath) {
            "/$ACTION_List" -> {
                MemoryActivity.launch(context, null)
            }
            "/$ACTION_DETAIL" -> {
                // A missing code makes the detail path do nothing silently, with no exception,
                // unlike the lucky bottle handler. An empty value such as "code=" is not null, so
                // it still launches.
                val id = navigationUri.getQueryParameter("code")
                val category = navigationUri.getQueryParameter("category") ?: ""
                if (id != null) {
                    // Category defaults to an empty string.
                    MemoryPlayActivity.launch(
                        context, code = id, category = category
                    )
                }

            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }

}
