package com.mivano.databox.mediaplayer.video

import com.mivano.databox.mediaplayer.video.dlna.CastClient
import kotlinx.coroutines.CoroutineScope

/**
 * 选择投屏设备：the coroutine body that a tap on a cast device launches.
 */
internal class OnClickSelectDeviceAction(
    private val activity: VideoPlayerActivity,
    private val client: CastClient,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectCastDevice(activity, client)
    }
}
