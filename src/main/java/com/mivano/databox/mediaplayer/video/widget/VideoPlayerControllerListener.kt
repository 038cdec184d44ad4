/*
 * Declares the callbacks through which the player's control view hands user input and playback
 * events to the object that implements it. The interface holds no state and sets no call order.
 * Almost every member returns Unit and only reports something. getBrightness is the one member
 * that asks the implementer for a value, and it pairs with updateBrightness.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.video.dlna.CastClient
import com.mivano.databox.mediaplayer.video.helper.VideoListPlayMode
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

/**
 * What the player's control view reports of the user's actions on it: its buttons, panels and
 * gestures, the play progress and the end of a video.
 */
interface VideoPlayerControllerListener {
    fun onClickBack()
    fun onClickTopBarMore()
    fun onClickOpenCastDevicePanel()
    fun onClickSelectDevice(client: CastClient)
    fun onClickCastBtnBackward()
    fun onClickCastBtnForward()
    fun onSwipeDown()
    fun onGestureSeek()
    fun onClickBtnPlay()
    fun onClickBtnRetry(position: Long)
    fun onClickBtnPause()
    fun onClickLock(actionUnlock: Boolean)
    fun onClickScreenShot()
    fun onClickFullScreen()
    fun onClickOpenSubtitlePanel()
    fun onClickOpenScalePanel()
    fun onClickChangeSequence(mode: VideoListPlayMode)
    fun onClickPlayNext()
    fun onClickOpenPlayList()
    fun onClickOpenQualityPanel()
    /**
     * Both quality and speed selection carry a trial flag next to the chosen value, so the
     * implementer can tell a trial pick from a regular one.
     */
    fun onClickSelectQuality(source: VideoPlaySource, trial: Boolean)
    fun onClick60FPSEnabled(enable: Boolean)
    fun onClickOpenSpeedPanel()
    fun onClickSelectSpeed(value: String, isTrial: Boolean)
    fun onClickPIP()
    fun onClickAudio()
    fun onClickDownloadQuality(level: VideoQualityLevel)
    fun onClickNoteButton()
    fun onClickDownloadButton()
    fun onClickTingwuButton()
    fun onClickLikeButton(liked: Boolean)
    fun onClickShareButton()
    fun onClickPrivateShareButton()
    fun onClickOpenByOtherButton()
    fun onProgressChanged(position: Long, duration: Long)
    fun onPlayComplete(item: VideoPlayItem)
    /**
     * Reports a switch to another item together with a position, unlike onPlayComplete, which
     * carries only the finished item.
     */
    fun onPlayVideoChange(newVideo: VideoPlayItem, position: Long)
    fun onOpenSubtitleFilePicker()
    fun updateBrightness(brightness: Float)
    fun getBrightness(): Float
}
