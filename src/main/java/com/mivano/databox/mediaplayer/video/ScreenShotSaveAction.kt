package com.mivano.databox.mediaplayer.video

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * 保存截图：the coroutine body that runs once storage permission is granted.
 */
internal class ScreenShotSaveAction(
    private val bitmap: Bitmap,
    private val activity: VideoPlayerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveScreenShot(bitmap, activity)
    }
}
