/*
 * Starts casting the current video to a chosen device. If the current play source is missing or
 * local, selectCastDevice first calls fetchCurrentQuality(true) to try to get a cloud play
 * address, then reads the source again. A source that is still missing or local ends in a failure
 * toast. Otherwise, the controller starts casting that source to the client.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.dlna.CastClient
import com.mivano.databox.mediaplayer.video.util.PlayerLog

@Transient
private var surgeonFlag: ISurgeon? = null

internal suspend fun selectCastDevice(
    activity: VideoPlayerActivity,
    client: CastClient,
) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-1489100839")) {
        surgeon!!.`surgeon$dispatch`("-1489100839", arrayOf(activity, client))
        return
    }
    if (activity.dataSource.current.currentPlaySource == null || activity.dataSource.current.currentPlaySource!!.isLocal()) {
        PlayerLog.info("当前是本地视频，尝试获取云端播放地址")
        activity.dataSource.current.fetchCurrentQuality(true)
    }
    // The source is read again instead of reusing the earlier check, because fetchCurrentQuality
    // may have replaced currentPlaySource.
    val source =
        activity.dataSource.current.currentPlaySource
    if (source == null || source.isLocal()) {
        CustomToast.showImmersiveToast("获取投屏链接失败")
    } else {
        activity.controller.startCast(client, source)
    }
}
