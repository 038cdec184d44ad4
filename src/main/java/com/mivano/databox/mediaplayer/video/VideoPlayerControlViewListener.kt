/*
 * Turns the video player controller's clicks, gestures and playback callbacks into analytics
 * events, log lines and calls on the owning VideoPlayerActivity. Most handlers report one SpmUtil
 * click built from the activity's pageSpmCnt, pageName and pageArgs, and some then change player
 * or screen state. Longer work is handed to action objects launched in the activity's
 * lifecycleScope, so it ends with the activity's lifecycle. The file the user is acting on is read
 * from activity.dataSource.current each time, and the download flow keeps its pending file and
 * quality on the activity until the storage permission result arrives.
 */
package com.mivano.databox.mediaplayer.video

import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.MyOrientation
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.VideoPlayCompleteEvent
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.dlna.CastClient
import com.mivano.databox.mediaplayer.video.helper.HistoryHelper
import com.mivano.databox.mediaplayer.video.helper.VideoListPlayMode
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.widget.VideoPlayerControllerListener
import com.mivano.databox.navigation.constants.schemeToPanRoute
import com.mivano.databox.share.launch.ShareLaunchManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; everything it reads or changes lives on the activity passed in, so
 * one instance must be bound to exactly one VideoPlayerActivity.
 */
class VideoPlayerControlViewListener(val activity: VideoPlayerActivity) :
    VideoPlayerControllerListener {

    /**
     * 点击关闭按钮
     */
    override fun onClickBack() {
        PlayerLog.info("点击关闭按钮")
        // The click is reported before onBackPressed, because going back may finish the activity
        // whose page fields the event reads.
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_close",
            activity.pageArgs
        )
        activity.onBackPressed()
    }

    /**
     * 点击右上角更多
     */
    override fun onClickTopBarMore() {
        PlayerLog.info("点击右上角更多按钮")
        SpmUtil.click(
            activity.pageSpmCnt, activity.pageName,
            "Button-click_menu", activity.pageArgs
        )
    }

    /**
     * 点击投屏按钮
     */
    override fun onClickOpenCastDevicePanel() {
        PlayerLog.info("点击按钮 打开投屏设备列表")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_dlna",
            activity.pageArgs
        )
    }

    override fun onClickSelectDevice(client: CastClient) {
        PlayerLog.info("点击按钮 选择投屏设备")
        // launchWhenStarted holds the device selection action until the activity is at least
        // STARTED and suspends it while the activity is below that state, so a tap that arrives in
        // the background does not act while nothing is visible.
        activity.lifecycleScope.launchWhenStarted(
            OnClickSelectDeviceAction(
                activity,
                client
            )
        )

        // An extra detail event is sent only for clients that carry an esDevice; every selection
        // still sends the generic equipment event below.
        if (client.esDevice != null) {
            SpmUtil.click(
                activity.pageSpmCnt, activity.pageName,
                "Button-click_es_detail"
            )
        }
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_choose_equipment",
            activity.pageArgs.toMutableMap().apply {
                put("equipment", client.name)
            }
        )
    }

    override fun onClickCastBtnBackward() {
        PlayerLog.info("点击投屏 快退")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_15s",
            activity.pageArgs
        )
    }

    override fun onClickCastBtnForward() {
        PlayerLog.info("点击投屏 快进")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_30s",
            activity.pageArgs
        )
    }

    override fun onSwipeDown() {
        PlayerLog.info("手势 下滑")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_gesture_pip",
            activity.pageArgs
        )
        activity.tryEnterPip()
    }

    override fun onGestureSeek() {
        PlayerLog.info("手势 seek")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_progress",
            activity.pageArgs
        )
    }

    override fun onClickBtnPlay() {
        PlayerLog.info("点击播放按钮")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_play",
            activity.pageArgs
        )
    }

    /**
     * 点击重试播放
     */
    override fun onClickBtnRetry(position: Long) {
        PlayerLog.info("点击重试按钮")
        // Replays the item that is current now from the position the controller reports; toInt
        // narrows the Long, so a position outside the Int range wraps rather than failing.
        activity.play(activity.dataSource.current, position.toInt())
    }

    override fun onClickBtnPause() {
        PlayerLog.info("点击暂停按钮")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_pause",
            activity.pageArgs
        )
    }

    override fun onClickLock(actionUnlock: Boolean) {
        if (actionUnlock) {
            PlayerLog.info("点击 解锁")
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_unlock_screen",
                activity.pageArgs
            )
        } else {
            PlayerLog.info("点击 上锁")
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_lock_screen",
                activity.pageArgs
            )
        }
        // Locking (actionUnlock false) turns auto rotation off, and unlocking turns it back on, so
        // the orientation stays fixed while the screen is locked.
        activity.autoRotateDisabled = !actionUnlock
    }

    /**
     * 点击截屏按钮
     */
    override fun onClickScreenShot() {
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_screenshot",
            activity.pageArgs
        )
        // captureCurrentFrame can give null, for example with no player, and then the whole
        // screenshot flow is skipped after the click is reported.
        val bitmap = activity.iVideoPlayer?.captureCurrentFrame()

        bitmap?.let {
            // Saving is gated on storage permission: the save action runs only when the result
            // equals PERMISSION_GRANTED, and a denial just leaves the preview without a saved
            // copy.
            PermissionRequestHelper.requestStoragePermission(activity) { requestCode, permissions, grantResults ->
                if (grantResults == PackageManager.PERMISSION_GRANTED) {
                    activity.lifecycleScope.launch(block = ScreenShotSaveAction(bitmap, activity))
                }
            }

            // The preview is shown whatever the permission outcome; its callback runs only when
            // the user picks share from the preview.
            activity.controller.showScreenShot(bitmap) {
                SpmUtil.click(
                    activity.pageSpmCnt,
                    activity.pageName,
                    "Button-click_screenshot_sharing",
                    activity.pageArgs
                )

                // Playback is paused before the share panel covers the video, so it does not keep
                // playing behind the panel.
                activity.iVideoPlayer?.pause()

                activity.binding.shareImagePanel.apply {
                    this.update(activity, bitmap)
                    // The share action is attached before the panel is made visible, so a close on
                    // the panel always has a handler to call.
                    this.onClosedWithShareType = ScreenShotShareAction(activity)
                    this.visibility = View.VISIBLE
                }
            }
        }
    }



    override fun onClickFullScreen() {
        // Only the normal and full screen states switch; any other state makes the tap do nothing
        // and sends no event.
        if (activity.isNormal()) {
            PlayerLog.info("点击 进入全屏")
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-video_fullsize",
                activity.pageArgs
            )
            // The flag is true only when the device is held in LANDSCAPE_RIGHT, letting full
            // screen start in the matching landscape side.
            activity.enterFullScreen(activity.currentOrientation == MyOrientation.LANDSCAPE_RIGHT)
        } else if (activity.isFullScreen()) {
            PlayerLog.info("点击 退出全屏")
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-video_originalsize",
                activity.pageArgs
            )
            activity.exitFullScreen()
        }
    }

    override fun onClickOpenSubtitlePanel() {
        PlayerLog.info("点击 打开字幕面板")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_subtitles",
            activity.pageArgs
        )
    }

    override fun onClickOpenScalePanel() {
        PlayerLog.info("点击 打开填充模式切换面板")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_aspect_ratio",
            activity.pageArgs
        )
    }

    override fun onClickChangeSequence(mode: VideoListPlayMode) {
        PlayerLog.info("点击 切换列表播放顺序")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_video_play_mode",
            mapOf(
                Pair("mode", mode.spmValue)
            )
        )
    }

    override fun onClickPlayNext() {
        PlayerLog.info("点击 播放下一集")
        // The listener itself goes into PlayNextAction, so the action can call back into this
        // class while it switches to the next item.
        activity.lifecycleScope.launch(block = PlayNextAction(activity, this))
    }

    override fun onClickOpenPlayList() {
        PlayerLog.info("点击 打开视频列表")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_playlist",
            activity.pageArgs
        )
    }

    override fun onClickOpenQualityPanel() {
        PlayerLog.info("点击 打开清晰度切换面板")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_click_resolution",
            activity.pageArgs
        )
    }

    override fun onClickSelectQuality(source: VideoPlaySource, trial: Boolean) {
        PlayerLog.info("点击 选择清晰度 ${source.quality}")
        // The trial flag is turned into the "yes"/"no" text that both events below report.
        var isTrialString = "no"
        if (trial) {
            isTrialString = "yes"
        }

        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_resolution",
            activity.pageArgs.toMutableMap().apply {
                put("value", source.getSpmValue())
                put("trial", isTrialString)
            }
        )

        // Super HD sources also report a second event that carries only the trial value.
        if (source.enableSuperHD) {
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_super_good_quality",
                mapOf(
                    Pair("trial", isTrialString)
                )
            )
        }
    }

    override fun onClick60FPSEnabled(enable: Boolean) {
        PlayerLog.info("点击 高帧率 $enable")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_60fps",
            activity.pageArgs
        )
    }

    override fun onClickOpenSpeedPanel() {
        PlayerLog.info("点击 打开倍速面板")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_click_speed",
            activity.pageArgs
        )
    }

    override fun onClickSelectSpeed(value: String, isTrial: Boolean) {
        PlayerLog.info("点击 选择倍速 $value")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-video_speed",
            activity.pageArgs.toMutableMap().apply {
                put("value", value)
            })

        // Trial speed selections add an event tagged with where the trial came from, on top of the
        // normal speed event.
        if (isTrial) {
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_go_trial",
                mapOf(
                    Pair("from", "multi_speed_trial")
                )
            )
        }
    }

    override fun onClickPIP() {
        PlayerLog.info("点击 画中画按钮")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_picture_in_picture",
            activity.pageArgs
        )
        activity.tryEnterPip()
    }

    override fun onClickAudio() {
        PlayerLog.info("点击 音频模式按钮")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_audio_mode",
            activity.pageArgs
        )

        // Opens the audio float view with true; the meaning of the flag is left to the activity.
        activity.openAudioFloatView(true)
    }



    override fun onClickDownloadQuality(level: VideoQualityLevel) {
        val source = activity.dataSource
        // The file and quality are stored on the activity, not just captured, because the
        // permission callback reads them back from there; a second tap before the result replaces
        // what gets downloaded.
        activity.needDownloadFileObject = source.current.fileObject
        activity.needDownloadVideoQualityLevel = level
        PermissionRequestHelper.requestStoragePermission(activity) { requestCode, permissions, grantResults ->
            if (grantResults == PackageManager.PERMISSION_GRANTED) {
                // Both pending values must be non-null and the download module must be present,
                // otherwise a granted permission starts nothing.
                activity.needDownloadFileObject?.let { fileObject ->
                    activity.needDownloadVideoQualityLevel?.let { level ->
                        ModuleApiFactory.get(FileDownloadActionModuleApi::class.java)
                            ?.downloadVideo(
                                fileObject,
                                level
                            )
                    }
                }
            } else {
                // A denied permission shows a toast and leaves the pending file and quality on the
                // activity.
                CustomToast.showToast(R.string.file_download_action_storage_no_permission)
            }
        }

        // The confirm event is sent right after the permission request is made, so it is recorded
        // whatever the user answers.
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_confirm_download_video",
            activity.pageArgs.toMutableMap().apply {
                put("value", level.spmValue)
            })
    }

    /**
     * 笔记按钮
     */
    override fun onClickNoteButton() {
        PlayerLog.info("点击 笔记按钮")
        // The view switches to the embedded layout before the note click is reported.
        activity.enterEmbedded()
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_note",
            activity.pageArgs
        )
    }

    /**
     * 缓存视频（下载）按钮
     */
    override fun onClickDownloadButton() {
        PlayerLog.info("点击 缓存视频")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_caching_video",
            activity.pageArgs
        )
    }

    /**
     * 智能速览（通义听悟）按钮
     */
    override fun onClickTingwuButton() {
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_AI_summary",
            activity.pageArgs
        )
        val fileObject = activity.dataSource.current.fileObject
        PlayerLog.info("点击 智能速览")
        // The trans id comes first from the file module and, if that gives null, from the file's
        // userTags; when both are null the key is left out of the query.
        var transId: String? = FileModuleApi.getInstance()
            ?.getTransId(fileObject.driveId, fileObject.fileId)
        if (transId == null) {
            transId = fileObject.userTags?.get("transId")
        }
        val queryMap = mutableMapOf<String, Any>(
            "fileId" to fileObject.fileId,
            "driveId" to fileObject.driveId,
            "name" to fileObject.name,
        )
        if (transId != null) {
            queryMap["transId"] = transId
        }
        // The inner page route is built first and passed as the "page" value of the outer mini-app
        // scheme, so the file fields travel inside the nested route.
        val pageRoute = schemeToPanRoute("pages/YunPan/Index", queryMap, true)
        MainModuleApi.getInstance()?.navigate(
            activity,
            schemeToPanRoute(
                "smartdrive://miniapp/openapp",
                mapOf(
                    "miniAppId" to "<MINI_APP_ID>",
                    "page" to pageRoute
                ),
                true
            )
        )
    }

    /**
     * 喜欢按钮
     */
    override fun onClickLikeButton(liked: Boolean) {
        // liked is the state before the tap: true reports a cancel favorite, false reports an add
        // favorite.
        if (liked) {
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_cancel_favorites",
                activity.pageArgs
            )
        } else {
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_favorites",
                activity.pageArgs
            )
        }
        PlayerLog.info("点击 收藏 $liked")
        val fileObject = activity.dataSource.current.fileObject
        // The new value comes from !fileObject.isStarred, not from liked, and the callback writes
        // the result back into the same fileObject, so the next toggle flips from what the
        // operation reported. Without the FileOperationApi nothing changes.
        ModuleApiFactory.get(FileOperationApi::class.java)?.setStarred(
            activity,
            activity.dataSource.from,
            fileObject,
            fileObject.fileId,
            !fileObject.isStarred
        ) {
            fileObject.isStarred = it
        }
    }

    /**
     * 分享按钮
     */
    override fun onClickShareButton() {
        PlayerLog.info("点击 分享")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_share",
            activity.pageArgs
        )
        // Only the drive id is handed on; the activity decides the share flow for that drive.
        val driveId = activity.dataSource.current.fileObject.driveId
        activity.launchShareByDriveId(driveId)
    }

    /**
     * 私有分享（快传）按钮
     */
    override fun onClickPrivateShareButton() {
        PlayerLog.info("点击 快传")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_fast_transfer",
            activity.pageArgs
        )
        // Starts a privacy-type share of the current file, and PrivateShareCallback reports the
        // result back to the activity.
        ShareLaunchManager.tryShareAction(
            activity,
            activity.dataSource.current.fileObject,
            ShareType.PRIVACY,
            PrivateShareCallback(activity)
        )
    }

    /**
     * 用其他应用打开按钮
     */
    override fun onClickOpenByOtherButton() {
        PlayerLog.info("点击 用其他应用打开")
        SpmUtil.click(
            activity.pageSpmCnt,
            activity.pageName,
            "Button-click_open_with_other_app",
            activity.pageArgs
        )
        // Passes the activity's file download control so the external app can be given a local
        // copy of the current file.
        MainModuleApi.getInstance()?.openByExternalAppWithBindDocument(
            activity.dataSource.current.fileObject,
            activity,
            activity.getFileDownActionControl(),
            OpenByOtherButtonClick
        )
    }

    override fun onProgressChanged(position: Long, duration: Long) {
        PlayerLog.info("onProgressChanged：$position")
        // Only in multi-screen mode is the position pushed to the ProgressChangedAction, on the IO
        // dispatcher, so that work stays off the main thread.
        if (activity.controller.mIsMultiScreen) {
            activity.lifecycleScope.launch(Dispatchers.IO, block = ProgressChangedAction(activity, position))
        }
        val timestamp = System.currentTimeMillis()
        // Integer division means a runtime snapshot is sent once at least 6000 ms have passed: a
        // gap of 5999 ms gives 5 and is skipped, while 6000 ms gives 6 and reports. The timestamp
        // is updated before reporting.
        if ((timestamp - activity.recentlyUpdateCursorTimestamp) / 1000 > 5) {
            activity.recentlyUpdateCursorTimestamp = timestamp
            PanCrashMonitorImpl.instance
                ?.addNativeReporterInfo("VP_play_progress", activity.captureRuntimeSnapshot())
        }
    }

    override fun onPlayComplete(item: VideoPlayItem) {
        PlayerLog.info("onPlayComplete")
        // Only files opened from a share post the completion event and leave the player; for other
        // files completion does nothing here.
        if (item.fileObject.isFromShare) {
            val fileId = item.fileObject.fileId
            RxBusUtil.send(VideoPlayCompleteEvent(fileId))
            activity.safeExit()
        }
    }

    override fun onPlayVideoChange(newVideo: VideoPlayItem, position: Long) {
        PlayerLog.info("点击切换视频")
        // The cursor is saved against the item that is current when the callback runs, before
        // start switches to newVideo, so the old video keeps its resume point.
        HistoryHelper.updatePlayCursor(activity.dataSource.current.fileObject, position)
        activity.tryReportYoukuPlayTrack()
        // The current video is stopped before the new one starts, so two sources never play at
        // once.
        activity.iVideoPlayer?.stopCurrentVideo()
        activity.start(newVideo)
    }

    override fun onOpenSubtitleFilePicker() {
        PlayerLog.info("点击 选择外挂字幕")
        if (NetworkUtil.isNetworkAvailable()) {
            // Files on the local drive id cannot be browsed in place, so the picker opens at the
            // root of the account's resource drive; other files open their parent folder in the
            // same drive, or root if there is no parent.
            if (activity.dataSource.current.fileObject.driveId == "localFileDriveId") {
                ModuleApiFactory.get(MainModuleApi::class.java)?.chooseSingleFile(
                    activity,
                    "root",
                    AccountModuleApi.getInstance().resourceDriveId(),
                    SubtitleHelper.SUBTITLE_FILE_EXTENSIONS,
                    28,
                    BaseSelectModeEnum.MODE_SELECT_SUBTITLE_FILE
                )
            } else {
                ModuleApiFactory.get(MainModuleApi::class.java)?.chooseSingleFile(
                    activity,
                    activity.dataSource.current.fileObject.parentFileId ?: "root",
                    activity.dataSource.current.fileObject.driveId,
                    SubtitleHelper.SUBTITLE_FILE_EXTENSIONS,
                    28,
                    BaseSelectModeEnum.MODE_SELECT_SUBTITLE_FILE
                )
            }
        } else {
            // With no network only local files can be picked, and the result comes back to the
            // activity with request code 27.
            MainModuleApi.getInstance()?.startLocalFileSelectListActivityForResult(
                activity,
                "选择本地字幕",
                true,
                null, SubtitleHelper.SUBTITLE_FILE_EXTENSIONS,
                requestCode = 27
            )
        }
    }

    override fun updateBrightness(brightness: Float) {
        PlayerLog.info("media_debug updateBrightness: $brightness")
        val window = activity.window
        // The attributes are changed and then assigned back to the window, because the new
        // brightness is applied only when the window receives the attributes again.
        val attributesBefore = activity.window.attributes
        attributesBefore.screenBrightness = brightness
        window.attributes = attributesBefore
        PlayerLog.info("media_debug updateBrightness result: ${activity.window.attributes.screenBrightness}")
    }

    override fun getBrightness(): Float {
        var brightness = activity.window.attributes.screenBrightness
        // A window value of -1 means no override is set, so the system brightness is read instead.
        if (brightness == -1f) {
            brightness = 0.5f;
            try {
                // The system setting runs from 0 to 255, and dividing maps it to the window's 0 to
                // 1 range; 128 gives about 0.502. If the setting is missing, the 0.5 default
                // stays.
                brightness = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                ) / 255f;
            } catch (e: Settings.SettingNotFoundException) {
            }
        }
        PlayerLog.info("media_debug getBrightness: $brightness")
        return brightness
    }
}
