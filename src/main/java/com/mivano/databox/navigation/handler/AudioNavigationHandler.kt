/*
 * Handles the "audio" deep link: "/play" passes driveId and fileId, either of which may be null,
 * to the media player module, and does nothing if that module instance is null; any other path
 * goes to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi

object AudioNavigationHandler : BaseNavigationHandler("audio") {
    const val ACTION_PLAY = "play"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            "/$ACTION_PLAY" -> {
                MediaPlayerModuleApi.getInstance()?.openAudio(context,
                    navigationUri.getQueryParameter("driveId"),
                    navigationUri.getQueryParameter("fileId"))
            }
            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
