/*
 * Action that playNext passes to loadVideoListIfNeed. It reads dataSource.next. When an item
 * exists, it tells the controller listener to change to that item, passing 0L. When next is null,
 * it shows a toast and logs that there is no next episode. A surgeonFlag accepted by
 * InstrumentAPI.support takes over the call.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.mediaplayer.video.widget.VideoPlayerControllerListener
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.util.PlayerLog

internal class PlayNextLoadedAction(
    private val activity: VideoPlayerActivity,
    private val listener: VideoPlayerControllerListener,
) : Function0<Unit> {

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

    override
    operator fun invoke() {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "467092367")) {
            surgeon!!.`surgeon$dispatch`("467092367", arrayOf(this))
            return
        }
        // also returns the non-null item, so the run block below executes only when next is null.
        activity.dataSource.next?.also {
            listener.onPlayVideoChange(it, 0L)
        } ?: run {
            CustomToast.showImmersiveToast("无下一集内容")
            PlayerLog.info("没有下一集")
        }
    }

}
