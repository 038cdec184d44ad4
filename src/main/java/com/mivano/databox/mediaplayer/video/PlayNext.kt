/*
 * Moves playback to the next item. playNext asks the activity's data source to load the video list
 * if needed, and passes it a PlayNextLoadedAction that performs the switch. When
 * InstrumentAPI.support accepts surgeonFlag, the arguments go to surgeon$dispatch instead and
 * nothing is loaded.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.mediaplayer.video.widget.VideoPlayerControllerListener

@Transient
private var surgeonFlag: ISurgeon? = null

/**
 * 播放下一集
 */
internal suspend fun playNext(
    activity: VideoPlayerActivity,
    listener: VideoPlayerControllerListener,
) {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-1735620508")) {
        surgeon!!.`surgeon$dispatch`("-1735620508", arrayOf(activity, listener))
        return
    }
    activity.dataSource.loadVideoListIfNeed(PlayNextLoadedAction(activity, listener))
}
