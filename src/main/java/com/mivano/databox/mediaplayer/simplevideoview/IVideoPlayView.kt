/*
 * Base FrameLayout for a video player view: subclasses implement starting, stopping and
 * full-screen handling, and report orientation changes and playback completion through the
 * optional listener.
 */
package com.mivano.databox.mediaplayer.simplevideoview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

abstract class IVideoPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * 是否为横屏
     */
    open var isLandscape: Boolean = false

    abstract fun startPlay(video: VideoFileObject)

    abstract fun stopPlay()

    abstract fun onFullScreenStateChange(isFullScreen: Boolean)

    /**
     * Optional; while it is null, orientation and completion events are not delivered.
     */
    var listener: Listener? = null

    interface Listener {
        fun onOrientationChanged(isLandscape: Boolean)

        fun onPlayComplete()
    }
}
