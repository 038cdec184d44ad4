/*
 * Opens the video player for the path "/play" with driveId and fileId taken from the query,
 * passing nulls through when absent; other paths go to the base handler.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi

/**
 * @description 视频播放跳转处理
 */
object FilmNavigationHandler : BaseNavigationHandler("film") {

    const val ACTION_PLAY = "play"

    override suspend fun handleResult(
        context: Context,
        navigationUri: Uri,
        lowerPath: String
    ) {
        if ("/play" == lowerPath) {
            val driveId = navigationUri.getQueryParameter("driveId")
            val fileId = navigationUri.getQueryParameter("fileId")
            // Nothing opens if the media player module instance is null.
            MediaPlayerModuleApi.getInstance()
                ?.openVideo(context, driveId, fileId)
        } else {
            super.handleResult(context, navigationUri, lowerPath)
        }

    }
}
