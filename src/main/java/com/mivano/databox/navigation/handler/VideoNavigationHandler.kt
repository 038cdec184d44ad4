/*
 * Handles the "video" host: /opencompilation starts VideoHiddenActivity for the compilation given
 * by the query parameters, and any other path goes to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.videoroom.VideoHiddenActivity

object VideoNavigationHandler : BaseNavigationHandler("video") {
    /**
     * Stored without a leading slash, so the match below prepends one before comparing with
     * lowerPath.
     */
    const val ACTION_OPEN_COMPILATION = "opencompilation"
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/${ACTION_OPEN_COMPILATION}" -> {
                val compilationId = navigationUri.getQueryParameter("compilationId")
                val name = navigationUri.getQueryParameter("name")
                val darkmode = navigationUri.getQueryParameter("darkmode")
                // Both compilationId and name must be present and non-empty, or navigation fails
                // with IncorrectNavigatorException.
                if (compilationId.isNullOrEmpty() || name.isNullOrEmpty()) throw IncorrectNavigatorException()
                // Dark mode is forced only when darkmode is exactly the lowercase "true"; any
                // other value, or no value, leaves it off.
                VideoHiddenActivity.start(context, compilationId, name, isForceDarkMode = darkmode == "true")
                return Unit
            }
            else -> return super.handleResult(context, navigationUri, lowerPath)
        }
    }
}
