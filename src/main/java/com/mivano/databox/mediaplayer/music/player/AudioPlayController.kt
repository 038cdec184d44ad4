/*
 * Coordinates one shared audio player, the playlist, a sleep timer and a floating mini-player.
 * Player state callbacks refresh the floating view, and on completion they stop, replay or
 * advance, depending on the chosen countdown option and the playlist's play mode. Playback
 * commands get the target audio from dataSource, then hand it to player.start. The countdown timer
 * notifies both the caller's listener and this object, which stops MusicService when it finishes.
 */
package com.mivano.databox.mediaplayer.music.player

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.floatingview.FloatingMagnetView
import com.mivano.common.floatingview.FloatingView
import com.mivano.common.floatingview.MagnetViewListener
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.AppContext
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.music.AudioPlayerActivity
import com.mivano.databox.mediaplayer.music.banner.PlayCountDownTimer
import com.mivano.databox.mediaplayer.music.playlist.AudioPlayList
import com.mivano.databox.mediaplayer.music.playlist.PlayMode
import com.mivano.databox.mediaplayer.music.service.MusicService
import com.mivano.databox.mediaplayer.video.PlayerState

object AudioPlayController : PlayCountDownTimer.Listener {
    @JvmStatic
    val player: AudioPlayerManager =
                AudioPlayerManager().apply {
            // Runs on every state change; the floating view is updated first, and only COMPLETED
            // goes on to pick the next action.
            onPlayerStateChanged = { _, playerState ->  // 更新悬浮窗状态
                updateFloatingView(playerState)
                if (playerState == PlayerState.COMPLETED) {
                    replayOrNextWhenCompleted()
                }
            }
                }

    /** 倒计时数组*/

    val countdownArray = arrayOf<CountdownItem>(
        CountdownItem(CountdownType.NOT_TIMED, 0),
        CountdownItem(CountdownType.CURRENT_PLAY, 0),
        CountdownItem(CountdownType.TIME, 15 * 60),
        CountdownItem(CountdownType.TIME, 30 * 60),
        CountdownItem(CountdownType.TIME, 60 * 60 - 1)
    )

    /**
     * Position in countdownArray, 0 to 4; for example, 1 selects CURRENT_PLAY, so playback stops
     * when the current track completes.
     */
    var countdownItemIndex: Int = 0

    /** 音频列表管理器*/
    @JvmStatic
     val dataSource: AudioPlayList = AudioPlayList()

    var countDownTimer: PlayCountDownTimer? = null
        private set

    /**
     * Clears listeners, cancels, drops the reference and resets the selection to NOT_TIMED at
     * index 0.
     */
    fun cancelCountDownTimer() {
        countDownTimer?.removeAllListener()
        countDownTimer?.cancel()
        countDownTimer = null
        countdownItemIndex = 0
    }

    fun resetCountDownTimer(count: Long, listener: PlayCountDownTimer.Listener) {
        countDownTimer?.cancel()
        // count is in seconds and is turned into milliseconds, ticking once per second; 30 * 60
        // gives 1,800,000 ms.
        countDownTimer = PlayCountDownTimer(count * 1000, 1000)
        countDownTimer?.addListener(listener)
        // Registering this object makes onTimerFinish stop the service, whatever the external
        // listener does.
        countDownTimer?.addListener(this)
        countDownTimer?.start()
    }

    override fun onTimerFinish() {
        MusicService.stop()
    }


    /** 开始播放*/
    fun startPlay() {
        dataSource.currentAudio?.let {
            player.start(it)
        }
    }

    /** 切换播放*/
    @JvmStatic
     fun changePlay(index: Int) {
        val current = dataSource.changeCurrentAudio(index)
        player.start(current)

    }
    //下一首
    @JvmStatic
     fun playNext() {
            player.start(dataSource.changeNext())
    }

    //上一首
    @JvmStatic
     fun playPrevious() {
        player.start(dataSource.changePrevious())
    }



    /**播放完成*/
    fun replayOrNextWhenCompleted() {//判断播放模式，如果是单曲循环，先seekTo到0再重播
        // The CURRENT_PLAY option is checked before play mode, so it stops playback even in
        // single-loop mode.
        if (countdownArray[countdownItemIndex].type == CountdownType.CURRENT_PLAY) {
            MusicService.stop()
        } else if (dataSource.playMode == PlayMode.SINGLE_LOOP) {
                // Rewinding to 0 before restart makes the loop replay from the beginning.
                player.seekTo(0)
                player.restart()
                }else {
                playNext()
        }
    }

    //更新悬浮窗
    fun updateFloatingView(playerState: PlayerState?) {
        // While the app is in the background the floating view is left untouched.
        if ((Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).isBackground) {
            return
        }
        // Only these three states remove the view; every other state, null included, adds or
        // refreshes it.
        if (playerState == PlayerState.PAUSED || playerState == PlayerState.ERROR || playerState == PlayerState.CLOSE) {
            FloatingView.get().remove()
        } else {
            FloatingView.get().customView(R.layout.audio_float_view_container)
            FloatingView.get().add(ContextUtils.getContext())
            FloatingView.get().listener(object : MagnetViewListener {
                override fun onRemove(magnetView: FloatingMagnetView) {

                }
                override fun onClick(magnetView: FloatingMagnetView) {
                    // Opens the full player from the current activity and logs the click; nothing
                    // happens if no activity is active.
                    AppContext.instance?.currentActiveActivity?.let {
                        AudioPlayerActivity.launch(it)
                        SpmUtil.click(
                            "smartdrive.b72017005", "Page_audio_detail", "Button-audio_to_max",
                            dataSource.currentAudio?.buildExtras()
                        )
                    }
                }
            })
        }
    }

    fun release() {
        // The timer is cancelled before the player and playlist are released.
        cancelCountDownTimer()
        player.release()
        dataSource.release()
    }


}
