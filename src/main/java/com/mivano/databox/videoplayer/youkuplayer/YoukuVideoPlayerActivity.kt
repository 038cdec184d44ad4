/*
 * Plays one video at a time in a Youku player and lets the user switch to other videos through a
 * shared controller. The launch helper puts the video and its source into extras. onCreate reads
 * them, builds the player and controller, and then calls changeVideo. changeVideo loads play info
 * through getPlayInfo, which may first ask the user to confirm, and then seeks to a resume point.
 * Seek-bar progress is kept in lastPlayCursor and written back by saveProgress when the video
 * changes and when the activity is destroyed.
 */
package com.mivano.databox.videoplayer.youkuplayer

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.Window
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.util.Consumer

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.databinding.ActivityYoukuVideoPlayerBinding
import com.mivano.databox.idl.model.VideoUpdateRequest
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.databox.videoplayer.VideoPlayerController
import com.bumptech.glide.Glide
import com.youku.playerservice.axp.axpinterface.PlayDefinition
import com.youku.youkuplayer.IYoukuPlayer
import com.youku.youkuplayer.YoukuPlayer
import com.youku.youkuplayer.data.YKPlayerConfig

import unnamed.ActivityUtil
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.ContextUtil
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.QualityOption
import unnamed.QualityUtil
import unnamed.SizeFormatter
import unnamed.ToastUtil
import unnamed.VideoPlayInfoLoader
import unnamed.VideoUpdateService
import unnamed.VideoUtil

class YoukuVideoPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityYoukuVideoPlayerBinding
    private lateinit var player: IYoukuPlayer
    private lateinit var controller: VideoPlayerController
    private lateinit var video: VideoFileObject
    private lateinit var videoSource: FileSource
    /**
     * Last position reported by the seek bar, or null while none has been recorded. Shared videos
     * never set it, so saveProgress skips them.
     */
    private var lastPlayCursor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, so this stays ahead of the
        // binding setup.
        window?.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window?.setAllowEnterTransitionOverlap(true)
        window?.setEnterTransition(Fade())

        binding = ActivityYoukuVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(ContextCompat.getColor(this, R.color.ui_basic_black), false)

        // Both extras must be present, as launch supplies them; otherwise these non-null casts
        // throw.
        video = intent.getSerializableExtra(EXTRA_VIDEO) as VideoFileObject
        videoSource = intent.getSerializableExtra(EXTRA_VIDEO_SOURCE) as FileSource

        VideoUtil.prepare(video)

        // initPlayer creates the controller, and refreshController uses it, so this order is
        // required.
        initPlayer()
        refreshController()
        // The video is still the current one here, so changeVideo skips saving and refreshing and
        // only loads play info and seeks.
        changeVideo(video)
    }

    /**
     * Passes the quality options on at once for low-end devices, offline devices or single-quality
     * videos. Otherwise a 50 MB video shows a size toast and plays, while a 200 MB video needs the
     * dialog.
     */
    private fun getPlayInfo(qualityConsumer: Consumer<List<QualityOption>>) {
        VideoPlayInfoLoader.loadPlayInfo(video) { options ->
            if (!ContextUtil.isAlive(this)) return@loadPlayInfo
            if (DeviceUtils.isLowEndDevice() || !DeviceUtils.isNetworkAvailable() || QualityUtil.isSingleQuality(options)) {
                qualityConsumer.accept(options)
            } else if (video.size < PREVIEW_SIZE_LIMIT) {
                ToastUtil.showNoticeToast(getString(R.string.preview_video_tip, SizeFormatter.format(video.size)))
                qualityConsumer.accept(options)
            } else {
                // Large videos need an explicit confirmation before playback starts
                MaterialDialog(this)
                    .message(R.string.preview_video_confirm) {
                        lineSpacing(1.2f)
                    }
                    .negativeButton(R.string.btn_cancel) {
                        // Declining closes the player instead of leaving it without a stream.
                        finish()
                    }
                    .positiveButton(R.string.btn_confirm) {
                        qualityConsumer.accept(options)
                    }
                    .show()
            }
        }
    }

    private fun initPlayer() {
        val config = YKPlayerConfig(applicationContext).apply {
            setNetworkType(PlayDefinition.NetworkType.HTTP)
            setDisableAd(true)
            setShowLog(false)
        }
        player = YoukuPlayer.create(application, config, null)

        binding.videoPlayer.attachPlayer(player)
        binding.videoPlayer.setErrorRetryAction {
            Logger.logEvent("Apollo Player", "refresh play info", "start")
            // A retry only refreshes the quality options; it does not seek again.
            getPlayInfo { options -> controller.refreshQualityOptions(options) }
        }
        binding.videoPlayer.setStatsListener(Consumer { stats ->
            val params = hashMapOf<String, String?>(
                "value" to stats["an_play_dur"]
            ).also {
                // These entries are added after "value", so a key of the same name from
                // buildVideoParams would replace it.
                it.putAll(AnalyticsUtil.buildVideoParams(video))
            }
            AnalyticsTracker.track(
                "smartdrive.b72100693",
                "Page_video_detail",
                "Button-video_playtime",
                params
            )
        })

        controller = VideoPlayerController(this)
        controller.setListener(object : VideoPlayerController.ControllerListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val mp = controller.videoPlayer ?: return
                // Progress is a percentage; 25 on a 60000 duration gives 15000, which already
                // reaches the shared-preview limit.
                val position = progress * mp.duration / 100
                if (videoSource == FileSource.SHARE) {
                    // Shared videos may only be previewed up to a fixed time limit
                    if (position >= 15000) {
                        ToastUtil.showToast(R.string.share_preview_video_time_limit)
                        // Rewinds and pauses, so a shared video can't play past the limit.
                        mp.seekTo(0)
                        mp.pause()
                    }
                } else {
                    lastPlayCursor = position.toInt()
                }
            }

            override fun onVideoSelected(v: VideoFileObject) {
                changeVideo(v)
            }

            // Mode changes are ignored here.
            override fun onModeChanged(mode: Int) {}
        })
        binding.videoPlayer.setController(controller)
    }

    /**
     * Splits thousandths into a decimal string: 65432 gives "65.432" and 5 gives "0.005".
     */
    private fun formatDuration(vLong: Long): String {
        return "${vLong / 1000}.${(vLong % 1000).toString().padStart(3, '0')}"
    }

    private fun changeVideo(v: VideoFileObject) {
        if (video != v) {
            // Saves the outgoing video's position before it is replaced. Clearing the cursor keeps
            // it from being written to the new video.
            saveProgress()
            lastPlayCursor = null
            video = v
            refreshController()
            Logger.log("[Youku Player] onChangeVideo ", video.name)
        }
        // Runs only after getPlayInfo delivers options, so seeking waits for any confirmation.
        getPlayInfo { options ->
            controller.setQualityOptions(options)
            var position = video.playCursor.toInt()
            // Resume from the last position only for longer videos not close to their end
            if (video.duration < 30000 || video.duration - position < 10000) {
                position = 0
            }
            if (position != 0) {
                ToastUtil.showInfoToast(R.string.video_player_locate_to_last_position)
            }
            binding.videoPlayer.seekTo(position)
        }
    }

    private fun saveProgress() {
        if (lastPlayCursor == null) return
        // The cursor is copied into the local object too, so switching back to this video resumes
        // from it.
        video.playCursor = lastPlayCursor!!.toLong()
        val updateRequest = VideoUpdateRequest().apply {
            fileId = video.fileId
            driveId = video.driveId
            name = video.name
            this.thumbnail = video.thumbnail
            fileExtension = video.fileExtension
            duration = formatDuration(video.duration)
            playCursor = formatDuration(lastPlayCursor!!.toLong())
        }
        VideoUpdateService.update(updateRequest, null)
    }

    private fun refreshController() {
        // The controller's image view is given the thumbnail and made visible.
        controller.setVideoObject(video)
        controller.setTitle(video.name)
        controller.setLength(video.duration)
        Glide.with(this)
            .load(video.thumbnailPath)
            .into(controller.imageView())
        controller.imageView().visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The player view handles back first; the activity closes only when the player doesn't
        // consume it.
        if (!binding.videoPlayer.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Progress is saved before the player is released.
        saveProgress()
        player.release()
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_VIDEO = "extra_video"
        private const val EXTRA_VIDEO_SOURCE = "extra_video_source"

        /**
         * Equals 104857600 bytes, compared against video.size in getPlayInfo.
         */
        private const val PREVIEW_SIZE_LIMIT = 100 * 1024 * 1024 // 100MB

        @JvmStatic
        fun launch(activity: Activity, videoFileObject: VideoFileObject, fileSource: FileSource) {
            // Does nothing for an invalid activity.
            if (!ActivityUtil.isActivityValid(activity)) return
            val intent = Intent(activity, YoukuVideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_VIDEO, videoFileObject)
            intent.putExtra(EXTRA_VIDEO_SOURCE, fileSource)
            // The scene transition pairs with the content transitions enabled in onCreate.
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
        }
    }

}
