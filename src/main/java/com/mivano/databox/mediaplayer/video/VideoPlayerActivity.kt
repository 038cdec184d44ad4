/*
 * Hosts full-screen video playback for a VideoPlayDataSource that arrives through the static
 * bundleDataSource and is taken in onCreate. If a DLNA cast of the same video is active, the cast
 * source is adopted. Otherwise start reads the saved history position and play fetches the current
 * quality inside a lifecycle-gated coroutine, picks a kernel class, swaps that kernel into
 * videoWrapper and hands it to the controller. Kernel callbacks arrive through
 * IVideoPlayerListener, UI actions through controlViewListener, and app-wide events through RxBus
 * subscriptions held until onDestroy. The play cursor is saved every 20 seconds during playback
 * and again in onStop.
 */
package com.mivano.databox.mediaplayer.video

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.config.mobile.MobileConfig
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.LandscapeHelper
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.MyOrientation
import com.mivano.common.util.PreferenceUtils
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.SystemUtils
import com.mivano.common.util.dark.ForceDarkInterface
import com.mivano.common.util.network.NetworkUtil
import com.mivano.common.util.network.OnNetworkStateChangedCallback
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.crash.CrashBandageInitializer
import com.mivano.databox.crash.CrashReporterHandler
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.downloadcache.expectSize
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.event.media.StopOtherPlaybackEvent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.EBookModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.event.FileRecyclingEvent
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.event.VideoHideChangeEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.databinding.ActivityVideoPlayerBinding
import com.mivano.databox.mediaplayer.music.service.MusicService
import com.mivano.databox.mediaplayer.video.audiomode.AudioModeService
import com.mivano.databox.mediaplayer.video.dlna.CastInstance
import com.mivano.databox.mediaplayer.video.dlna.DlnaFloatView
import com.mivano.databox.mediaplayer.video.helper.HistoryHelper
import com.mivano.databox.mediaplayer.video.helper.VideoOptionHelper
import com.mivano.databox.mediaplayer.video.helper.VideoPlayHelper
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerListener
import com.mivano.databox.mediaplayer.video.playerview.IVideoPlayerView
import com.mivano.databox.mediaplayer.video.playerview.apollo.ApolloVideoPlayer
import com.mivano.databox.mediaplayer.video.playerview.exo.ASDExoVideoView
import com.mivano.databox.mediaplayer.video.playerview.youku.YoukuVideoPlayer
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleHelper
import com.mivano.databox.mediaplayer.video.subtitle.SubtitleItem
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.widget.VideoPlayControlView
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow
import com.lanvaza.lanvaza.executor.LifecycleAwareExecutors
import com.youku.media.arch.instruments.utils.RemoteLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.reflect.KClass

/**
 * Acts as the IVideoPlayerListener for whichever kernel is attached, and as a network-change
 * callback only between onStart and onStop.
 */
class VideoPlayerActivity : AbstractVideoNoteActivity(), ForceDarkInterface,
  OnNetworkStateChangedCallback, IVideoPlayerListener {

  /**
   * Parent of the kernel view; addPlayerIfNeed inserts each kernel at index 0, so it is drawn
   * behind every other child.
   */
  override lateinit var videoWrapper: FrameLayout
  override lateinit var embeddedContainer: FrameLayout
  override lateinit var controller: VideoPlayControlView

  internal lateinit var binding: ActivityVideoPlayerBinding
  /**
   * Normally the handed-over source, but continueStartDLNA can replace it with the cast data
   * source; later start and play calls then update that shared object.
   */
  internal lateinit var dataSource: VideoPlayDataSource
  /**
   * Stays null until the first successful quality fetch in play attaches a kernel, so every use
   * goes through a safe call.
   */
  internal var iVideoPlayer: IVideoPlayerView? = null

  /**
   * Starts at construction time, so the first throttled cursor write in onPositionUpdated comes no
   * earlier than 20 seconds after the activity is created.
   */
  internal var recentlyUpdateCursorTimestamp = System.currentTimeMillis()

  private val subscription = CompositeDisposable()

  internal var needDownloadFileObject: VideoFileObject? = null
  internal var needDownloadVideoQualityLevel: VideoQualityLevel? = null

  /**
   * Read once per instance; when true, the first touch dispatch sends one synthetic report and
   * then clears the flag, so the report never repeats.
   */
  private var debugMode = DebugUtil.isDebug()
  /**
   * Touch-target descriptions keyed by the action code; cleared on every ACTION_DOWN, so a report
   * only describes the current gesture.
   */
  private val reportMap = HashMap<String, String>()

  private var mFileDownActionControl: FileDownActionControl? = null
  /**
   * Created on first use and cached. While MainModuleApi has no instance, this returns null,
   * nothing is cached and the next call tries again.
   */
  fun getFileDownActionControl() =
    mFileDownActionControl ?: MainModuleApi.getInstance()?.createFileDownActionControl(this).also {
      mFileDownActionControl = it
    }

  /**
   * Attaches captureRuntimeSnapshot under the key "VideoPlayerActivity" to crash reports;
   * registered at the start of onCreate and unregistered in onDestroy.
   */
  private val crashHandler = object : CrashReporterHandler {
    override fun onCaughtCrash(thread: Thread, e: Throwable) {
      super.onCaughtCrash(thread, e)
    }

    override fun onCaughtReporter(thread: Thread?, throwable: Throwable?): Map<String, String> {
      return mapOf("VideoPlayerActivity" to captureRuntimeSnapshot())
    }
  }

  /**
   * Lets the note feature read the current file, frame and position and seek the player; without a
   * kernel, the position is 0, the screenshot is null and seeks are dropped.
   */
  override val noteDelegate: NoteDelegate = object : NoteDelegate {
    override fun getVideoFile(): VideoFileObject {
      return dataSource.current.fileObject
    }

    override fun getVideoScreenshots(): Bitmap? {
      return iVideoPlayer?.captureCurrentFrame()
    }

    override fun getVideoPosition(): Int {
      return iVideoPlayer?.currentPosition ?: 0
    }

    override fun playerSeek(position: Int) {
      iVideoPlayer?.seekTo(position)
    }

  }

  /**
   * Wraps normal dispatch so that a NullPointerException from unboxing a null Boolean is reported
   * with the touched view instead of crashing. Any other exception is caught too, but without a
   * report; on every caught path result stays null.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
      // 清空
      reportMap.clear()
    }
    // A null event uses "-100" as the key; otherwise the key is the action code, e.g. "0" for
    // ACTION_DOWN and "2" for ACTION_MOVE.
    val key = (ev?.action ?: -100).toString()
    var result: Boolean? = null
    try {
      // Recorded before dispatch so the map already describes the target if dispatch throws.
      recordTouchView(key)
      result = super.dispatchTouchEvent(ev)
      if (debugMode) {
        debugMode = false
        interceptReporting(
          key,
          NullPointerException(
            "unbox a 'boolean' primitive type but was returned null"
          )
        )
      }
    } catch (e: Exception) {
      // 拦截 Boolean 拆箱空指针并上报触摸现场
      if (e is NullPointerException) {
        val errMsg = e.message
        if (errMsg != null && errMsg.contains("unbox a 'boolean' primitive type but was returned null")) {
          interceptReporting(key, e)
        }
      }
    }
    // A null result from the exception path becomes false, so the event counts as not consumed.
    return result == true
  }

  /**
   * Describes the current touch target under key, overwriting any earlier entry for that key.
   */
  fun recordTouchView(key: String) {
    // Searches only under the base content container; without it, the key records "group null".
    val group: ViewGroup? = findViewById(R.id.ui_common_base_ui_activity_content)
    if (group == null) {
      reportMap[key] = "group null"
      return
    }
    val touchTarget = ViewUtil.findTouchTarget(group)
    val buffer = StringBuffer()
    touchTarget?.let { view ->
      val id = if (view.id != View.NO_ID) runCatching { resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()) else view.javaClass.canonicalName
      val parentId = (view.parent as? View)?.let {
        if (it.id != View.NO_ID) runCatching { resources.getResourceEntryName(it.id) }.getOrDefault(it.id.toString()) else it.javaClass.canonicalName
      }
      // Example: a view with id play_btn inside a FrameLayout without an id gives
      // "id=play_btn,parent=android.widget.FrameLayout|||". With no touch target, an empty string
      // is stored.
      buffer.append("id=${id},parent=${parentId ?: ""}")
      if (view is ViewGroup) {
        buffer.append(",childCount=${view.childCount}")
      }
      buffer.append("|||")
    }
    reportMap[key] = buffer.toString()
  }

  /**
   * Adds a fresh description under "null=<key>", e.g. "null=0" for a down event, then passes the
   * whole map as text, with the base context's description, to CrashBandageInitializer.
   */
  fun interceptReporting(key: String, e: Exception) {
    recordTouchView("null=$key")
    val t = Thread.currentThread()
    CrashBandageInitializer.onInterceptException(
      t,
      e,
      reportMap.toString(),
      baseContext?.toString()
    )
  }

  /**
   * Shares the current file as PUBLIC when driveId equals the account's resource drive and as
   * PRIVACY for any other drive; the sheet opens only if the share action is accepted.
   */
  fun launchShareByDriveId(driveId: String) {
    val shareType = if (driveId == AccountModuleApi.getInstance().resourceDriveId()) {
      ShareType.PUBLIC
    } else {
      ShareType.PRIVACY
    }
    ShareLaunchManager.tryShareAction(
      this,
      dataSource.current.fileObject,
      shareType,
      object : ShareLaunchManager.SimpleShareActionCallback<FileObject>() {
        override fun onAccept(result: FileObject, launchShareType: ShareType) {
          ShareLaunchBottomSheetFragment.newInstance(launchShareType, result)
            ?.show(this@VideoPlayerActivity, null)
        }
      }
    )
  }

  /**
   * The order below matters: crash hook, layout, data source handoff, controller wiring, then the
   * cast check or a local start.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // crash 兜底
    PanCrashMonitorImpl.instance?.registerCrashHandler(crashHandler)
    super.onCreate(savedInstanceState)
    binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setStatusBarAndNavigationBar(true)
    val data = bundleDataSource
    // Without a handed-over source there is nothing to play, so the activity finishes before any
    // view wiring; onDestroy checks for this case.
    if (data == null) {
      finish()
      return
    }
    dataSource = data
    // Cleared so that the static field stops holding the source and a later launch cannot pick it
    // up again.
    bundleDataSource = null
    videoWrapper = binding.videoWrapper
    embeddedContainer = binding.embeddedContainer
    controller = binding.controlView
    // The controller must be set up here, because onPlayStateChanged, continueStartDLNA and start
    // all call into it.
    controller.init(dataSource, controlViewListener)
    // crash 兜底
    PanCrashMonitorImpl.instance?.addNativeReporterInfo("VP_onCreate", captureRuntimeSnapshot())
    onPlayStateChanged(PlayerState.PREPARING, null)
    initSubscription()
    // A matching active cast resumes through the cast data source, and local playback is not
    // started.
    if (!continueStartDLNA()) {
      start(dataSource.current)
    }
    orientation = LandscapeHelper.getOrientation(this)
  }

  /**
   * Builds "videoInfo=<debugDescription>,<position>,<speed>,<url>" for crash reports. The
   * isInitialized checks matter because crashHandler can call this before onCreate sets the
   * lateinit fields, and reading them then would throw.
   */
  fun captureRuntimeSnapshot(): String {
    return if (this::dataSource.isInitialized && this::controller.isInitialized) {
      buildString {
        append("videoInfo=")
        append(dataSource.current.fileObject.debugDescription)
        append(',')
        append(controller.mCurrentPosition)
        append(',')
        append(controller.mCurrentSpeed)
        append(',')
        append(dataSource.current.currentPlaySource?.getVideoUrl())
      }
    } else {
      ""
    }

  }

  /**
   * Makes sure videoWrapper holds a kernel of kernelCls, reusing the attached one when its class
   * already matches.
   */
  fun addPlayerIfNeed(kernelCls: KClass<out IVideoPlayerView>) {
    val current = iVideoPlayer
    if (current != null && videoWrapper.indexOfChild(current) != -1) {
      // The same kernel class is already attached, so the view is kept and no new kernel is built.
      if (current.javaClass.kotlin == kernelCls) {
        return
      }
      // 移除旧的内核
      videoWrapper.removeView(current)
      // The old kernel is released after it is removed, so its resources are let go before the
      // replacement is created.
      current.release()
    }
    val player = initPlayer(kernelCls).apply {
      // Carries over the controller's current speed, so a kernel swap keeps, for example, 1.5x
      // playback.
      setSpeed(controller.mCurrentSpeed.value)
    }
    this@VideoPlayerActivity.iVideoPlayer = player
    videoWrapper.addView(player, 0, FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    ))
    // The controller is pointed at the new kernel only after the kernel is attached, so later
    // controller.start calls drive it.
    controller.setVideoPlayer(player)
  }

  /**
   * Maps the class to an instance; any class other than the two named ones falls back to
   * ApolloVideoPlayer. Each kernel reports back to this activity and has its refresh and
   * end-statistics callbacks wired here.
   */
  fun initPlayer(kernelCls: KClass<out IVideoPlayerView>): IVideoPlayerView {
    val player = when (kernelCls) {
      YoukuVideoPlayer::class -> {
        PlayerLog.info("创建播放器 Youku 内核")
        // For the Youku kernel only, its remote log lines are forwarded into TraceUtil with the
        // tag in brackets.
        RemoteLogger.setRemoteAdapter { tag, message -> TraceUtil.trace("[$tag] $message") }
        YoukuVideoPlayer(this, application)
      }
      ASDExoVideoView::class -> {
        PlayerLog.info("创建播放器 EXO 内核")
        ASDExoVideoView(this)
      }
      else -> {
        PlayerLog.info("创建播放器 Apollo 内核")
        ApolloVideoPlayer(this)
      }
    }
    player.setListener(this)
    // When the kernel asks for fresh play info (logged as a 403 on download), this fetches the
    // current quality's source again and restarts from the kernel's current position, once the
    // activity is started.
    player.onRefreshPlayInfo { videoPlayer ->
      PlayerLog.info("播放器回调 播放下载 403")
      lifecycleScope.launchWhenStarted {
        // 重新获取播放地址并从当前位置续播
        dataSource.current.fetchCurrentQuality(controller.mIsMultiScreen).onSuccess { source ->
          controller.start(videoPlayer.currentPosition, source)
        }
      }
    }
    player.setApolloPlayEndStatisticCallback { map ->
      PlayerLog.info("播放器回调 Apollo Stop")
      reportApolloPlayTrack(map)
    }

    return player
  }

  override fun onPlayerSwitchQualityStart(source: VideoPlaySource, byTrialEnd: Boolean) {
    controller.onPlayerSwitchQualityStart(source, byTrialEnd)
  }

  override fun onPlayerSwitchQualityEnd(success: Boolean, source: VideoPlaySource?) {
    controller.onPlayerSwitchQualityEnd(success, source)
  }

  override fun onPlayStateChanged(playState: PlayerState, extra: String?) {
    onPlayStateChanged(playState, extra, null)
  }

  /**
   * Does nothing once the activity is finishing. Otherwise the controller always gets the state,
   * and on Android O or later with picture-in-picture support, the PiP params are refreshed while
   * in PiP mode.
   */
  override fun onPlayStateChanged(playState: PlayerState, extra: String?, exception: PanException?) {
    PlayerLog.info("onPlayStateChanged ：$playState")
    if (isFinishing) {
      return
    }
    controller.onPlayStateChanged(playState, extra.toString(), exception)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
      && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    ) {
      if (!isInPictureInPictureMode) {
        return
      }
      try {
        // Buffering-while-playing counts as continuing playback, so PiP controls do not flip to a
        // paused state during a stall.
        val isContinuePlaying = iVideoPlayer?.isPlaying() == true || iVideoPlayer?.isBufferingPlaying() == true
        updatePictureInPictureParams(isContinuePlaying)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Adds four RxBus listeners to one CompositeDisposable. Each handler runs on the main thread,
   * and all are disposed together in onDestroy.
   */
  private fun initSubscription() {
    subscription.addAll(
      // 其他播放动作通知
      RxBusUtil.listen(StopOtherPlaybackEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          PlayerLog.info("收到通知 - 音频焦点被抢占")
          // safeExit finishes without the task-root relaunch that finishCurrent performs.
          safeExit()
        },
      // 删除通知
      RxBusUtil.listen(FileRecyclingEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Exits on the first recycled entry whose fileId matches the current file; the other
          // entries are not checked.
          for (fileObjectMeta in it.metaList) {
            if (dataSource.current.fileObject.fileId == fileObjectMeta.fileId) {
              PlayerLog.info("收到通知 - 文件删除")
              safeExit()
              break
            }
          }
        },
      // 视频隐藏状态通知
      RxBusUtil.listen(VideoHideChangeEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          if (it.fileId == dataSource.current.fileObject.fileId) {
            PlayerLog.info("收到通知 - VideoHideChange ${it.isHide}")
            // Only the hidden flag on the current file object is updated; playback goes on.
            dataSource.current.fileObject.videoHidden = it.isHide
          }
        },
      // 文件重命名 & 收藏
      RxBusUtil.listen(FileUpdatedEvent::class.java)
        .filter {
          // Filtered before the hop to the main thread, so updates for non-video names never reach
          // the UI thread.
          MimeUtil.isSupportedVideoFile(MimeUtil.getFileNameExtension(it.name))
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          if (it != null) {
            PlayerLog.info("收到通知 - FileUpdated ${it.name}")
            updateFile(it)
          }
        }
    )
  }

  /**
   * Copies the new name and starred flag onto the current file only when the ids match, then
   * redraws the controller.
   */
  fun updateFile(event: FileUpdatedEvent) {
    if (dataSource.current.fileObject.fileId == event.fileId) {
      dataSource.current.fileObject.name = event.name
      dataSource.current.fileObject.isStarred = event.isStarred
      controller.refreshCurrentVideo()
    }
  }

  /**
   * Returns true after switching to the active cast's data source when it plays the same video as
   * the one being opened; returns false otherwise, and then onCreate starts local playback.
   */
  fun continueStartDLNA(): Boolean {
    // Counts two objects as the same video when they are equal or share both fileId and driveId; a
    // null new video never matches.
    fun isSameVideo(current: VideoFileObject, newVideo: VideoFileObject?): Boolean {
      if (newVideo == null) {
        return false
      }
      if (current == newVideo) {
        return true
      }
      return current.fileId == newVideo.fileId && current.driveId == newVideo.driveId
    }

    val dlnaDataSource = CastInstance.dataSource
    val newVideo = dlnaDataSource?.current?.fileObject
    if (CastInstance.currentClient != null && dlnaDataSource != null && newVideo != null) {
      if (isSameVideo(dataSource.current.fileObject, newVideo)) {
        PlayerLog.info("投屏视频续播：${newVideo.debugDescription}")
        dataSource = dlnaDataSource
        controller.refreshCurrentVideo()
        controller.showPlaceHolderImageIfNeed()
        // Fetches the quality only to set it on the controller; no kernel is added on this path.
        lifecycleScope.launchWhenStarted {
          if (isFinishing) {
            return@launchWhenStarted
          }
          dataSource.current
            .fetchCurrentQuality(controller.mIsMultiScreen)
            .onSuccess(controller::setCurrentQuality)
        }
        controller.enterMultiScreen()
        return true
      }
    }
    return false
  }

  /**
   * Makes newVideo current, refreshes the UI, stops the old subtitle, reads the resume position,
   * shows the capacity hint and then calls play.
   */
  fun start(newVideo: VideoPlayItem) {
    PlayerLog.info("准备播放 ${newVideo.fileObject.debugDescription}")
    dataSource.current = newVideo
    controller.refreshCurrentVideo()
    controller.showPlaceHolderImageIfNeed()
    // crash 兜底
    PanCrashMonitorImpl.instance?.addNativeReporterInfo("VP_start", captureRuntimeSnapshot())
    // Stops the previous item's subtitle on the existing kernel, if one exists, before the new
    // item loads.
    iVideoPlayer?.stopSubtitle()
    
    // A non-zero saved position, e.g. 95000, triggers the resume toast and is passed to play as
    // the start position; 0 starts from the beginning with no toast.
    val continuePosition = HistoryHelper.readHistoryHistoryPosition(
      newVideo.fileObject,
      dataSource.from
    )
    if (continuePosition != 0) {
      controller.showContinuePositionToast()
    }
    // 容量不足清理提示
    cleanCapacityHint()

    play(newVideo, continuePosition)
  }

  fun cleanCapacityHint() {
    // Looks up the capacity-limit scene for video playback; each field is passed null-safe, and
    // the hint tag becomes "video_" followed by the scene.
    val limitScene = AccountModuleApi.getInstance().findCapacityLimitScene("common.video.play")
    AccountModuleApi.getInstance()?.showCleanCapacityHint(
      this,
      limitScene?.tip,
      null,
      limitScene?.actionUrl,
      true,
      "video_${limitScene?.scene}"
    )
  }

  /**
   * Sets the buffering state at once, then does the network-dependent work in a coroutine.
   */
  fun play(videoItem: VideoPlayItem, position: Int = 0) {
    onPlayStateChanged(PlayerState.BUFFERING_PLAYING, null)
    // launchWhenStarted waits until the activity is at least STARTED; the isFinishing check drops
    // the work if the user has left in the meantime.
    lifecycleScope.launchWhenStarted {
      if (isFinishing) {
        return@launchWhenStarted
      }
      videoItem.fetchCurrentQuality(controller.mIsMultiScreen).onSuccess { quality ->
        promoteAutoPlayUnderCellular(videoItem)

        // 判断选择 Youku 还是 Apollo 内核
        val kernelCls = when {
          quality.isLocal() -> ApolloVideoPlayer::class
          dataSource.current.fileObject.isFromShare -> ApolloVideoPlayer::class
          VideoPlayHelper.useYoukuPlayer() -> YoukuVideoPlayer::class
          else -> ApolloVideoPlayer::class
        }

        // crash 兜底
        PanCrashMonitorImpl.instance?.addNativeReporterInfo("VP_play", captureRuntimeSnapshot())
        // The kernel is attached before the quality and start calls, so the controller drives the
        // kernel just chosen.
        addPlayerIfNeed(kernelCls)
        controller.setCurrentQuality(quality)
        controller.start(position, quality)
        // crash 兜底
        PanCrashMonitorImpl.instance?.addNativeReporterInfo("VP_play_started", captureRuntimeSnapshot())

        // Restores the subtitle saved for this file, chosen from the item's online subtitles, and
        // plays it.
        val bindItem = SubtitleHelper.readSubtitlePreference(
          dataSource.current.fileObject, videoItem.onlineSubtitles
        )
        controller.playSubtitle(bindItem)
      }.onFailure {
        // Any failure that is not a PanException reaches ERROR with a null code and a null
        // exception.
        val playException = it as? PanException
        onPlayStateChanged(PlayerState.ERROR, playException?.code, playException)
      }
    }
  }

  /**
   * Returns true when no hint is needed: on Wi-Fi, with no network, for a local source or for a
   * shared file. Otherwise it shows a hint and returns false.
   */
  fun promoteAutoPlayUnderCellular(videoPlayItem: VideoPlayItem): Boolean {
    // 非WIFI情况下才触发流量提示
    if (NetworkUtil.isWifi() || !NetworkUtil.isNetworkAvailable()) {
      return true
    }

    // 如果是本地文件不触发流量提示
    if (videoPlayItem.currentPlaySource?.isLocal() == true) {
      return true
    }

    // 来自分享不触发流量提示
    if (videoPlayItem.fileObject.isFromShare) {
      return true
    }

    // The hint includes the expected size when expectSize for the current quality is positive,
    // e.g. a formatted "350 MB". It falls back to the generic cellular text for a size of 0 or
    // less, or when there is no current source.
    val msg = videoPlayItem.currentPlaySource?.let { videoPlaySource ->
      val sizeExp = videoPlayItem.fileObject.expectSize(videoPlaySource.quality)
      if (sizeExp <= 0) {
        getString(R.string.preview_video_tip_cellular)
      } else {
        getString(R.string.preview_video_tip, SizeUtil.getFormatSize(sizeExp, true))
      }
    } ?: getString(R.string.preview_video_tip_cellular)

    // With a configured URL, a 3-second popup offset 80 dp from the top opens that URL on click
    // and logs the click. The return inside let leaves the method, so the plain toast only appears
    // when no URL is configured.
    val url = MobileConfig.getConfig()?.videoRoomConfig?.url
    url?.let {
      CustomToastPopupWindow.ImmersiveHighlightSubtitleToastBuilder(this)
        .titleText(msg)
        .subTitleText("我要免流")
        .subtitleColor(R.color.ui_theme_primary)
        .additionalToastMarginTopPixel(dp2px(this, 80F))
        .delayMillis(3000)
        .listener(object : CustomToastPopupWindow.OnToastClickListener {
          override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
            MainModuleApi.getInstance()?.navigate(this@VideoPlayerActivity, it)
            SpmUtil.click(
              "smartdrive.b72100693",
              "Page_video_detail",
              "Button-click_ad_space"
            )
            return false
          }
        })
        .build()
        .show(this)
      return false
    } ?: CustomToast.showImmersiveToast(msg)
    return false
  }

  /**
   * Pauses playback first. On Android M or later, it enters audio mode if overlays are allowed, or
   * asks for the overlay permission, or shows a failure toast.
   */
  fun openAudioFloatView(requestPermission: Boolean) {
    iVideoPlayer?.pause()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Settings.canDrawOverlays(this)) {
        PlayerLog.info("准备进入音频模式")
        // Position and speed are stored on the shared data source that is handed to
        // AudioModeService.
        dataSource.current.fileObject.priorityPlayCursor = iVideoPlayer?.currentPosition ?: 0
        dataSource.playSpeed = controller.mCurrentSpeed.value
        // Starting the service goes through an executor from LifecycleAwareExecutors bound to this
        // activity's ON_DESTROY event, and the activity then finishes.
        LifecycleAwareExecutors.newEventAwareExecutor(this, Lifecycle.Event.ON_DESTROY).execute {
          AudioModeService.start(applicationContext, dataSource)
        }
        finish()
      } else {
        // Only the first call asks for the permission. The result comes back through
        // onActivityResult with false, so a denial shows a toast instead of reopening settings.
        if (requestPermission) {
          startActivityForResult(
            Intent(
              Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
              Uri.parse("package:${packageName}")
            ), REQUEST_CODE_FLOAT_WINDOW_FOR_AUDIO
          )
        } else {
          PlayerLog.info("未授权浮窗权限，无法进入音频模式")
          CustomToast.showImmersiveToast(R.string.video_player_audio_float_view_failure)
        }
      }
    }
  }

  /**
   * Each request code resumes the flow that launched it; both subtitle pickers resume playback
   * first, because the listener paused it before opening them.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      REQUEST_CODE_FLOAT_WINDOW_FOR_AUDIO -> openAudioFloatView(false)
      REQUEST_CODE_FLOAT_WINDOW_FOR_CAST -> showCastWindowAndFinish()
      REQUEST_CODE_CHOOSE_LOCAL_SUBTITLE -> {
        iVideoPlayer?.play()
        if (resultCode == Activity.RESULT_OK && data != null) {
          // System picker result: the MIME type is mapped to an extension and checked against
          // SubtitleHelper's list. An unknown type returns, an unsupported one shows a toast, and
          // an exception in the check is printed while the copy still goes ahead.
          if (data.getBooleanExtra("is_from_system", false)) {
            data.data?.let { uri ->
              try {
                val type = contentResolver.getType(uri) ?: return
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                  ?: return
                if (extension.lowercase() !in SubtitleHelper.SUBTITLE_FILE_EXTENSIONS) {
                  CustomToast.showImmersiveToast(R.string.video_player_subtitle_unsupported)
                  return
                }
              } catch (e: Exception) {
                e.printStackTrace()
              }
              // The content uri is copied to a local file on the IO dispatcher, and that path is
              // played; a failed copy plays nothing.
              lifecycleScope.launch(Dispatchers.IO) {
                val filePath = FileUtil.copyFile(this@VideoPlayerActivity, uri) ?: return@launch
                controller.playExternalSubtitle(filePath)
              }
            }
          } else {
            // The in-app selector returns file paths; only the first one is used.
            data.getStringArrayListExtra("local_file_result_list")?.firstOrNull()?.let {
              lifecycleScope.launch(Dispatchers.IO) {
                controller.playExternalSubtitle(it)
              }
            } ?: return
          }
        }
      }
      REQUEST_CODE_CHOOSE_SUBTITLE -> {
        iVideoPlayer?.play()
        if (resultCode == Activity.RESULT_OK && data != null) {
          // Both the drive id and the first selected file id are needed, and the file must be in
          // the cache pool; otherwise nothing is played.
          val driveId = data.getStringExtra("result_selected_folder_drive_id") ?: return
          val fileId = data.getStringArrayListExtra("result_selected_file_id_list")?.firstOrNull() ?: return
          MainModuleApi.getInstance()
            ?.getFileObjectFromCachePool(driveId, fileId)
            ?.let { fileObject ->
              val extraLabel = fileObject.name
              val extraData = SubtitleItem.ExtraData(fileObject.driveId, fileObject.fileId, fileObject.fileExtension, null)
              val item = SubtitleItem("extra_subtitle", extraLabel, extraData)
              // Saved as the selected subtitle for this video before it plays, so the next start
              // restores it.
              SubtitleHelper.setBoundSelectedSubtitle(dataSource.current.fileObject, item)
              controller.playSubtitle(item)
            } ?: return
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Registered here and removed in onStop, so network hints only appear while the activity is
   * visible.
   */
  override fun onStart() {
    PlayerLog.info("播放页 onStart")
    super.onStart()
    // 注册网络变更回调
    PanNetworkCallback.addNetworkChangedCallback(TAG, this)
  }

  override fun onStop() {
    PlayerLog.info("播放页 onStop")
    iVideoPlayer?.pause()
    // Saves the position on every stop, in addition to the 20-second heartbeat in
    // onPositionUpdated.
    HistoryHelper.updatePlayCursor(dataSource.current.fileObject, controller.mCurrentPosition)
    PanNetworkCallback.removeNetworkChangedCallback(TAG)
    super.onStop()
  }

  /**
   * The isInitialized guard covers an onCreate that finished early with no source. Crash-handler
   * unregistration happens in every case.
   */
  override fun onDestroy() {
    PlayerLog.info("播放页 onDestroy")
    if (this::dataSource.isInitialized) {
      tryReportYoukuPlayTrack()
      subscription.dispose()
      iVideoPlayer?.release()
      controller.release()
    }
    PanCrashMonitorImpl.instance?.unregisterCrashHandler(crashHandler)
    super.onDestroy()
  }

  /**
   * Back first closes the share panel, then leaves any non-normal screen mode, then offers the
   * cast float window, and only then finishes.
   */
  override fun onBackPressed() {
    PlayerLog.info("onBackPressed")
    if (binding.shareImagePanel.isVisible) {
      binding.shareImagePanel.isVisible = false
      return
    }
    if (resetToNormal()) {
      return
    }
    if (showCastWindowIfNeed()) {
      return
    }
    finishCurrent()
  }

  /**
   * Returns true when the back press was handled because a cast is active on Android M or later:
   * the float view is shown, or the activity finishes silently when the user declined before, or a
   * permission dialog is shown.
   */
  fun showCastWindowIfNeed(): Boolean {
    val dlnaDataSource = CastInstance.dataSource
    if (CastInstance.currentClient != null && dlnaDataSource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      when {
        Settings.canDrawOverlays(this) -> {
          PlayerLog.info("允许显示悬浮球，准备显示投屏悬浮球")
          DlnaFloatView.create(applicationContext, dlnaDataSource)
          finishCurrent()
          return true
        }
        PreferenceUtils.getUserBoolean(KEY_NO_FLOAT_WINDOW_FOR_CAST, false) -> {
          finishCurrent()
          return true
        }
        else -> {
          // Cancel remembers the choice and finishes; confirm opens the overlay settings, and the
          // result is handled in showCastWindowAndFinish.
          MaterialDialog(this)
            .message(R.string.video_player_request_cast_float_view, applySettings = { lineSpacing(1.2f) })
            .negativeButton(R.string.btn_cancel) {
              PreferenceUtils.setUserBoolean(KEY_NO_FLOAT_WINDOW_FOR_CAST, true)
              finishCurrent()
            }
            .positiveButton(R.string.btn_confirm) {
              startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${packageName}")),
                REQUEST_CODE_FLOAT_WINDOW_FOR_CAST
              )
            }
            .cancelOnTouchOutside(false)
            .show()
          return true
        }
      }
    }
    return false
  }

  /**
   * Finishes in every branch; the cast float view is created first only when a cast is still
   * active and overlays are now allowed.
   */
  fun showCastWindowAndFinish() {
    val dlnaDataSource = CastInstance.dataSource
    if (CastInstance.currentClient != null && dlnaDataSource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Settings.canDrawOverlays(this)) {
        PlayerLog.info("允许显示悬浮球，准备显示投屏悬浮球")
        DlnaFloatView.create(applicationContext, dlnaDataSource)
        finishCurrent()
      } else {
        finishCurrent()
      }
    } else {
      finishCurrent()
    }
  }

  /**
   * As the task root, it first opens the app's main screen, through MainModuleApi or the launch
   * intent depending on a SystemUtils device check, so closing the player does not end the task.
   * Otherwise it finishes with the shared-element transition.
   */
  fun finishCurrent() {
    PlayerLog.info("activity finish")
    if (isTaskRoot) {
        if (SystemUtils.isHuawei()) {
            ModuleApiFactory.get(
                MainModuleApi::class.java
            )?.nav2MainActivity(this)
        } else {
            startActivity(
                packageManager.getLaunchIntentForPackage(packageName)
            )
        }
        finish()
    } else {
      supportFinishAfterTransition()
    }
  }

  /**
   * Leaves any special screen mode and finishes without the task-root relaunch; this is used for
   * event-driven exits such as deletion, logout or another player taking over.
   */
  fun safeExit() {
    resetToNormal()
    PlayerLog.info("activity finish")
    supportFinishAfterTransition()
  }

  /**
   * Blocked during a quality trial. From full screen, it waits 300 ms after exiting before leaving
   * embedded mode and entering PiP; otherwise it does so with no delay.
   */
  fun tryEnterPip() {
    if (controller.isQualityTrial()) {
      CustomToast.showToast("当前为试用功能，不支持画中画")
      return
    }

    PlayerLog.info("准备进入画中画")
    val delay: Long = if (isFullScreen()) {
      exitFullScreen()
      300L
    } else {
      0
    }
    controller.postDelayed({
      exitEmbedded()
      // The playing state is read after the delay, once the window has left full screen.
      val isContinuePlaying = iVideoPlayer?.isPlaying() == true || iVideoPlayer?.isBufferingPlaying() == true
      tryPictureInPictureMode(isContinuePlaying)
    }, delay)
  }

  override fun onRemoteControlPlayOrPause() {
    controller.handlePlayOrPause()
  }

  /**
   * Auto-enters PiP when the user leaves, only if the controller exists, no trial is active, the
   * device runs Android O or later, PiP is not already on, playback or buffering-playback is in
   * progress, and auto PiP is enabled.
   */
  override fun onUserLeaveHint() {
    if (!this::controller.isInitialized) {
      return
    }
    // 因试用功能受限不支持画中画
    if (controller.isQualityTrial()) {
      return
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    if (isInPictureInPictureMode) {
      return
    }
    if (iVideoPlayer?.isPlaying() != true && iVideoPlayer?.isBufferingPlaying() != true) {
      return
    }
    if (VideoOptionHelper.isAutoPipEnabled()) {
      // 隐藏可能存在的bottomSheet
      (supportFragmentManager.findFragmentByTag(FILE_BOTTOM_SHEET_DIALOG_FRAGMENT) as? BaseBottomSheetDialogFragment)?.dismissAllowingStateLoss()
      binding.shareImagePanel.isVisible = false
      exitEmbedded(false)
      val isContinuePlaying = iVideoPlayer?.isPlaying() == true || iVideoPlayer?.isBufferingPlaying() == true
      tryPictureInPictureMode(isContinuePlaying, true)
    }
  }

  /**
   * Only remote sources produce hints: nothing on Wi-Fi, the cellular tip on mobile data, and the
   * network tip otherwise.
   */
  override fun onNetWorkStateChanged(isNetworkConnect: Boolean, isWifiConnect: Boolean, isMobileConnect: Boolean, isVPN: Boolean) {
    PlayerLog.info("网络状态 isWifiConnect: $isWifiConnect, isMobileConnect: $isMobileConnect")
    val currentSource = dataSource.current.currentPlaySource
    if (currentSource != null && !currentSource.isLocal()) {
      if (isWifiConnect) {
        return
      }
      // 非WIFI情况下才触发流量提示
      if (isMobileConnect) {
        CustomToast.showImmersiveToast(R.string.network_non_wifi_alert_tips_play_video)
      } else {
        CustomToast.showImmersiveToast(R.string.video_player_tip_network)
      }
    }
  }

  /**
   * Shared tracking args. The screen value prefers cast over PiP, so casting while in PiP reports
   * "android-cast".
   */
  fun playScreenArgs(): Map<String, String?> {
    return mapOf(
      "quality" to dataSource.current.currentPlaySource?.getSpmValue(),
      "high_fps" to if (VideoOptionHelper.is60FPSEnabled()) "true" else "false",
      "screen" to when {
        controller.mIsMultiScreen -> "android-cast"
        isPictureInPicture() -> "android-pip"
        else -> "android"
      }
    )
  }

  /**
   * Logs the play duration from the kernel's "an_play_dur" entry, together with the page and
   * screen args.
   */
  fun reportApolloPlayTrack(info: Map<String, String>) {
    SpmUtil.click(
      pageSpmCnt, pageName, "Button-video_playtime",
      pageArgs.toMutableMap<String, String?>().apply {
        put("value", info["an_play_dur"])
        putAll(playScreenArgs())
      }
    )
  }

  /**
   * A youkuStatisPlayDuration of -1 means there is nothing to report, and the return leaves this
   * method without logging; called once from onDestroy.
   */
  fun tryReportYoukuPlayTrack() {
    iVideoPlayer?.run {
      val playDuration = youkuStatisPlayDuration
      if (playDuration == -1L) {
        return
      }
      SpmUtil.click(
        pageSpmCnt, pageName, "Button-video_playtime",
        pageArgs.toMutableMap<String, String?>().apply {
          put("value", playDuration.toString())
          putAll(playScreenArgs())
        }
      )
    }
  }

  override fun getPageName(): String = "Page_video_detail"

  override fun getPageSpmCnt(): String = "smartdrive.b72100693"

  /**
   * Reads dataSource, so it throws if called before onCreate assigns it.
   */
  override fun getPageArgs(): Map<String, String?> = dataSource.current.fileObject.buildExtras()

  override fun onLogout() {
    super.onLogout()
    PlayerLog.info("收到通知 - 退出登录")
    safeExit()
  }

  override fun disableFloatingView(): Boolean {
    return true
  }

  /**
   * Bridges control-view actions to the kernel, the pickers and the exit paths.
   */
  private val controlViewListener = object : VideoPlayControlView.Listener {
    override fun onMultiScreenClick() {
      controller.handleMultiScreen()
    }

    override fun onSpeedOptionUpdated(speed: Float) {
      iVideoPlayer?.setSpeed(speed)
    }

    // The QR code option opens the QR screen for the current file. The other two options pause
    // playback and open a cloud or local subtitle picker; their results return in
    // onActivityResult.
    override fun onSubtitleOptionClick(extra: Any?) {
      when (extra) {
        SUBTITLE_NON_MESSAGE_QR_CODE -> {
          val intent = Intent(this@VideoPlayerActivity, QRCodeFullScreenActivity::class.java)
            .apply {
              putExtra("extra_driveId", dataSource.current.fileObject.driveId)
              putExtra("extra_videoId", dataSource.current.fileObject.fileId)
            }
          startActivity(intent)
        }
        SUBTITLE_NON_MESSAGE_ADD -> {
          iVideoPlayer?.pause()
          // Media-origin playback uses the ADD_SUBTITLE_FROM_SAA entrance; every other origin uses
          // ADD_SUBTITLE_FROM_VPA.
          val entrance = if (dataSource.from == VideoPlayFrom.MEDIA) {
            ADD_SUBTITLE_FROM_SAA
          } else {
            ADD_SUBTITLE_FROM_VPA
          }
          startFavoriteSelector(entrance = entrance, requestCode = REQUEST_CODE_CHOOSE_SUBTITLE)
        }
        SUBTITLE_NON_MESSAGE_LOCAL -> {
          iVideoPlayer?.pause()
          ModuleApiFactory.get(AccountModuleApi::class.java)
            ?.nav2Selector(
              activity = this@VideoPlayerActivity,
              requestCode = REQUEST_CODE_CHOOSE_LOCAL_SUBTITLE,
              currentPage = Page_video_detail,
              entrance = ADD_SUBTITLE_FROM_VPA,
              selectModel = SelectModel.SINGLE_FILE,
              blockTestMode = BlockTestMode.LOCAL,
              selectedList = arrayListOf(),
              pointSource = pointSource
            )
        }
      }
    }

    // In full screen, a remote-control back only exits full screen, while an on-screen back runs
    // the full onBackPressed chain.
    override fun onBackBtnClick(fromRemote: Boolean) {
      if (isFullScreen()) {
        if (fromRemote) {
          // 遥控返回时仅退出全屏
          exitFullScreen()
        } else {
          onBackPressed()
        }
      } else {
        onBackPressed()
      }
    }

    override fun onResetToNormalClick() {
      controller.resetToNormal()
    }

    override fun onRetryClick() {
      // Restarts from the controller's last known position with no new source.
      controller.start(controller.mCurrentPosition.toInt())
    }

    override fun onPipClick() {
      tryEnterPip()
    }

    override fun onAudioClick() {
      openAudioFloatView(true)
    }

    override fun onSeekToPosition(position: Int) {
      iVideoPlayer?.seekTo(position)
    }

    // Throttled cursor save. Example: if the last write was at 10000 ms, updates at 25000 ms are
    // skipped and the one at 30000 ms writes and resets the timestamp.
    override fun onPositionUpdated(position: Int, duration: Int) {
      val currentTimestamp = System.currentTimeMillis()
      if (currentTimestamp - recentlyUpdateCursorTimestamp >= HEARTBEAT_INTERVAL * 1000) {
        HistoryHelper.updatePlayCursor(dataSource.current.fileObject, position.toLong())
        recentlyUpdateCursorTimestamp = currentTimestamp
      }
    }

    override fun onEnterVideoHideFullScreen(extra: Any?) {
      // Forces sensor landscape while the hidden-video full screen is shown.
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    // Returns to portrait when the app's orientation is portrait or system rotation is off;
    // otherwise it stays in sensor landscape.
    override fun onExitVideoHideFullScreen(extra: Any?) {
        exitFullScreen()
        if (LandscapeHelper.getOrientation(this@VideoPlayerActivity) == MyOrientation.PORTRAIT || !LandscapeHelper.isSystemOrientationEnable(
            this@VideoPlayerActivity
          )
        ) {
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

      // 跳转录制视频笔记
      override fun onNoteCreateClick(start: Long?,timeStamp: Long?) {
          // The note recorder opens at start.
          val intent = getRecordNoteIntent(timeStamp = start)
          startActivity(intent)
      }

      // 视频笔记跳转到笔记列表页
      override fun onNoteListClick() {
          val intent = getNotesIntent(dataSource.current.fileObject)
          startActivity(intent)
      }

     // 视频笔记跳转到笔记播放页
      override fun onNotePlayClick(position: Int) {
          showNoteList(position)
      }

  }

  companion object {
    const val TAG = "VideoPlayerActivity"
    const val FILE_BOTTOM_SHEET_DIALOG_FRAGMENT = "file_bottom_sheet_dialog_fragment"

    /**
     * In seconds; onPositionUpdated multiplies by 1000, so cursor writes are at least 20000 ms
     * apart.
     */
    const val HEARTBEAT_INTERVAL = 20f
    const val KEY_NO_FLOAT_WINDOW_FOR_CAST = "KEY_NO_FLOAT_WINDOW_FOR_CAST"

    /**
     * Distinct codes routed in onActivityResult; the two overlay codes are reached through the
     * system overlay settings screen.
     */
    const val REQUEST_CODE_CHOOSE_LOCAL_SUBTITLE = 0x1b
    const val REQUEST_CODE_CHOOSE_SUBTITLE = 0x1c
    const val REQUEST_CODE_FLOAT_WINDOW_FOR_AUDIO = 0x1d
    const val REQUEST_CODE_FLOAT_WINDOW_FOR_CAST = 0x1e

    // 启动时传入的数据源，在 onCreate 中取走后置空
    @JvmField
    var bundleDataSource: VideoPlayDataSource? = null

    /**
     * Refuses to open while a PictureInPictureActivity instance exists or the context is null or
     * inactive. Otherwise it stops audio mode, music, the cast float view and read-aloud before
     * starting the activity.
     */
    @JvmStatic
    fun launch(context: Context?, dataSource: VideoPlayDataSource) {
      PlayerLog.info("点击打开播放页")
      if (PictureInPictureActivity.hasInstance) {
        PlayerLog.info("点击打开播放页 - 已有实例，return")
        return
      }
      if (context == null || !isActivityActive(context)) {
        PlayerLog.info("点击打开播放页 - context 不合法，return")
        return
      }
      AudioModeService.stopIfNeed()
      MusicService.stopIfNeed()
      DlnaFloatView.removeIfNeed(context.applicationContext)
      EBookModuleApi.getInstance()?.stopReadAloud()
      val intent = Intent(context, VideoPlayerActivity::class.java)
      // Handed over through the static field instead of the intent; a second launch before
      // onCreate runs overwrites the first.
      bundleDataSource = dataSource
      if (context is Service) {
        // A Service context has no task of its own, so the new activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      context.startActivity(intent, null)
    }
  }
}
