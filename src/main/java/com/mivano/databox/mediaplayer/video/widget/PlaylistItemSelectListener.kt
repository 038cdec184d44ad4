/*
 * Handles a tap on a playlist item: it reports the item and the view's current position to the
 * view's listener, then closes the popup.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.widget.PopupWindow

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem

internal class PlaylistItemSelectListener(private val view: VideoPlayControlView, private val popupWindow: PopupWindow) : (VideoPlayItem) -> Unit {
    override fun invoke(videoPlayItem: VideoPlayItem) {
        val surgeonTmp0 = surgeonFlag
        // When support is reported, the listener and item go to the dispatcher, and neither the
        // notification nor the dismiss runs here.
        if (InstrumentAPI.support(surgeonTmp0, "-574784823")) {
            surgeonTmp0?.`surgeon$dispatch`("-574784823", arrayOf(this@PlaylistItemSelectListener, videoPlayItem))
            return
        }
        // The listener is notified before the popup closes.
        view.mListener.onPlayVideoChange(
            videoPlayItem,
            view.mCurrentPosition
        )

        popupWindow.dismiss()
    }

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
