/*
 * Switches the video player among normal, full-screen, picture-in-picture and embedded note-taking
 * modes, all recorded in currentMode, whose setter forwards each change to controller. Full screen
 * and picture-in-picture move videoWrapper into the window content view and save its old parent in
 * videoWrapperParent; their exit methods put it back at index 0 of that parent. Embedded mode
 * shrinks videoWrapper, shows embeddedContainer and calls openEmbedView. While embedded, a global
 * layout listener shrinks the player further when the soft keyboard is up, and exitEmbedded
 * removes that listener before animating back.
 */
package com.mivano.databox.mediaplayer.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.databox.exchanger.moduleinterface.notevideo.OnNoteDataUpdateListener
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.mediaplayer.video.util.NiceUtil
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import com.mivano.databox.mediaplayer.video.widget.VideoPlayControlView
import kotlin.math.max
import kotlin.math.min

/**
 * 视频播放Activity，处理视频播放器形态变化
 */
abstract class AbstractVideoPlayerActivity : PictureInPictureActivity(), OnNoteDataUpdateListener {

    /**
     * Receives every screen mode change through the currentMode setter.
     */
    abstract var controller: VideoPlayControlView

    /**
     * The view that the mode methods move between parents and resize.
     */
    abstract var videoWrapper: FrameLayout

    /**
     * Made visible on entering embedded mode and hidden when the exit animation ends.
     */
    abstract var embeddedContainer: FrameLayout

    /**
     * Set when videoWrapper is moved into the content view, and read by the exit methods to put it
     * back; it is not cleared after restoring.
     */
    @JvmField
    var videoWrapperParent: ViewGroup? = null

    /**
     * 进入边看边记前的播放器高度
     */
    @JvmField
    var videoWrapperFullHeight: Int? = 0

    /**
     * 边看边记模式下播放器高度，按屏幕宽度16:9计算
     */
    val videoWrapperMiniHeight: Int get() = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(this)) * 9 / 16

    /**
     * 当前的状态，默认起始窗口播放
     */
    var currentMode = VideoPlayScreenMode.MODE_NORMAL
        set(value) {
            // The new value is stored before the controller is told, so isFullScreen() and the
            // other checks already see the new mode during the callback.
            field = value
            controller.onScreenModeChanged(value)
        }

    companion object {
        /**
         * While the keyboard is up, this many dp are left below the player for the note area, and
         * the player never drops below VIDEO_MIN_HEIGHT_DP.
         */
        const val NOTE_MIN_HEIGHT_DP = 240f
        const val VIDEO_MIN_HEIGHT_DP = 96f
    }

    /**
     * 是否在正常播放模式
     */
    fun isNormal(): Boolean = currentMode == VideoPlayScreenMode.MODE_NORMAL

    /**
     * 是否在小窗模式
     */
    fun isPictureInPicture(): Boolean = currentMode == VideoPlayScreenMode.MODE_TINY_WINDOW

    /**
     * 是否在边看边记
     */
    fun isEmbedded(): Boolean = currentMode == VideoPlayScreenMode.MODE_EMBEDDABLE

    /**
     * 是否在全屏播放
     */
    fun isFullScreen(): Boolean = currentMode == VideoPlayScreenMode.MODE_FULL_SCREEN


    /**
     * 按返回键恢复正常
     * 处理小窗和边看边记，全屏不在这里处理
     */
    fun resetToNormal(): Boolean {
        // Only picture-in-picture and embedded mode are undone here; false tells the back-key
        // caller that nothing was consumed.
        return when {
            isPictureInPicture() -> exitPictureInPicture()
            isEmbedded() -> exitEmbedded()
            else -> false
        }
    }

    /**
     * 进入全屏模式
     */
    override fun enterFullScreen(landscapeRight: Boolean): Boolean {
        // Returns false without changes when already in full screen.
        if (isFullScreen()) return false
        PlayerLog.info("进入全屏")
        NiceUtil.hideActionBar(this)
        // landscapeRight picks reverse landscape; otherwise normal landscape.
        requestedOrientation =
            if (landscapeRight) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        (videoWrapper.parent as? ViewGroup)?.let { mParent ->
            var contentView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT) ?: return@let
            // The wrapper is moved only when it is not already a child of the content view; a
            // missing content view skips the move but the mode still becomes full screen.
            if (contentView != mParent) {
                videoWrapperParent = mParent
                mParent.removeView(videoWrapper)
                contentView.addView(
                    videoWrapper,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }

        currentMode = VideoPlayScreenMode.MODE_FULL_SCREEN
        return true
    }

    /**
     * 退出全屏
     */
    override fun exitFullScreen(): Boolean {
        if (!isFullScreen()) return false
        PlayerLog.info("退出全屏")
        NiceUtil.showActionBar(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Nothing is restored unless a previous parent was saved.
        if (videoWrapperParent != null) {

            var contentView = videoWrapper.parent as? ViewGroup

            if (contentView != null && contentView != videoWrapperParent) {

                contentView.removeView(videoWrapper)

                // Index 0 puts the wrapper first among its old siblings, so they are drawn over it
                // as before.
                videoWrapperParent?.addView(videoWrapper,0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
        }
        currentMode = VideoPlayScreenMode.MODE_NORMAL
        return true
    }

    /**
     * 进入画中画
     */
    override fun enterPictureInPicture() {
        if (isPictureInPicture()) return
        PlayerLog.info("进入画中画")
        // Any landscape request, for example one left over from full screen, is forced back to
        // portrait.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        var mParent = videoWrapper.parent as? ViewGroup
        if (mParent != null) {
            // Unlike enterFullScreen, a missing content view returns from the whole method, so the
            // mode stays unchanged.
            var contentView = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT) ?: return

            if (contentView != mParent) {
                videoWrapperParent = mParent
                mParent.removeView(videoWrapper)
                contentView.addView(videoWrapper, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        // Autorotation is turned off for the tiny window and back on in exitPictureInPicture.
        autoRotateDisabled = true
        currentMode = VideoPlayScreenMode.MODE_TINY_WINDOW
    }

    /**
     * 退出画中画
     */
    override fun exitPictureInPicture(): Boolean {
        if (!isPictureInPicture()) return false
        PlayerLog.info("退出画中画")
        videoWrapperParent?.let { videoWrapperParent ->
            var contentView = videoWrapper.parent as? ViewGroup
            if (contentView != null && contentView != videoWrapperParent) {
                contentView.removeView(videoWrapper)
                videoWrapperParent.addView(videoWrapper,0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        autoRotateDisabled = false
        currentMode = VideoPlayScreenMode.MODE_NORMAL
        return true
    }

    /**
     * 边看边记 模式切换
     *
     * openEmbedView 打开笔记本
     * closeEmbedView 关闭笔记本
     *
     */
    fun enterEmbedded() {
        if (isEmbedded()) return

        autoRotateDisabled = true
        // From full screen, the wrapper is first restored and turned to portrait. The height is
        // read 300 ms later inside the posted block, then set straight to the mini height without
        // animation.
        if (isFullScreen()) {
            exitFullScreen()
            //退出全屏后延迟切换至边看边记，同时显示笔记页面
            videoWrapper.postDelayed({
                // videoWrapperMiniHeight is the display width times 9 / 16 in integer math; a
                // width of 1080 gives 9720 / 16 = 607.
                videoWrapperFullHeight = videoWrapper.height
                embeddedContainer.visibility = View.VISIBLE

                videoWrapper.layoutParams =
                    videoWrapper.layoutParams.apply { height = videoWrapperMiniHeight }
                currentMode = VideoPlayScreenMode.MODE_EMBEDDABLE
                startEmbeddedHeightWatch()
                openEmbedView()
            }, 300L)
        } else {

            // The current height is saved so exitEmbedded can animate back to it.
            videoWrapperFullHeight = videoWrapper.height
            embeddedContainer.visibility = View.VISIBLE
            //int-evaluator即可
            ValueAnimator.ofInt(
                videoWrapper.height,
                videoWrapperMiniHeight
            ).apply {
                duration = 200L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    videoWrapper.layoutParams = videoWrapper.layoutParams.apply { height = it.animatedValue as Int }
                }
            }.start()
            currentMode = VideoPlayScreenMode.MODE_EMBEDDABLE
            startEmbeddedHeightWatch()
            openEmbedView()
        }
    }

    /**
     * 退出边看边记
     *
     * @param animated 是否执行动画
     */
    fun exitEmbedded(animated: Boolean = true): Boolean {
        if (!isEmbedded()) return false
        // The keyboard listener is removed first so it cannot resize the wrapper while the exit
        // animation runs.
        stopEmbeddedHeightWatch()
        ValueAnimator.ofInt(
            videoWrapper.height,
            videoWrapperFullHeight ?: DisplayMetrics.getheightPixels(getDefaultDisplayMetric(this))
        ).apply {
            // With animated false the duration is 0, so the end listener restores the layout
            // straight away.
            duration = if (animated) 200L else 0L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                videoWrapper.layoutParams = videoWrapper.layoutParams.apply { height = it.animatedValue as Int }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // MATCH_PARENT replaces the fixed pixel height that the animation left behind.
                    videoWrapper.layoutParams =
                        videoWrapper.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    autoRotateDisabled = false
                    embeddedContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
        }.start()?.apply {
            // start() returns Unit, so this block always runs. The mode becomes normal and the
            // note view closes right away, before the animation ends.
            currentMode = VideoPlayScreenMode.MODE_NORMAL
            closeEmbedView()
        }
        return true
    }

    /**
     * 打开笔记本界面
     */
    abstract fun openEmbedView()

    /**
     * 关闭笔记本界面
     */
    abstract fun closeEmbedView()

    /**
     * 边看边记时监听软键盘，调整播放器高度
     */
    @JvmField
    val embeddedImeAdjustListener = ViewTreeObserver.OnGlobalLayoutListener {
        // A single listener instance is kept so start and stop add and remove the same object;
        // each layout pass rechecks the keyboard.
        adjustEmbeddedVideoHeightForKeyboard()
    }

    fun startEmbeddedHeightWatch() {
        // Removing first keeps the listener from being registered twice when the watch is
        // restarted.
        stopEmbeddedHeightWatch()
        videoWrapper.viewTreeObserver.addOnGlobalLayoutListener(embeddedImeAdjustListener)
        // Applies the height once at once, without waiting for the next layout pass.
        adjustEmbeddedVideoHeightForKeyboard()
    }

    fun stopEmbeddedHeightWatch() {
        // removeOnGlobalLayoutListener throws when the observer is no longer alive; that failure
        // is only logged.
        runCatching {
            videoWrapper.viewTreeObserver.removeOnGlobalLayoutListener(embeddedImeAdjustListener)
        }.onFailure {
            PlayerLog.info("边看边记 移除布局监听失败: $it")
        }
    }

    fun adjustEmbeddedVideoHeightForKeyboard() {
        //边看边记模式下才处理
        if (!isEmbedded()) return

        val decorView = window?.decorView ?: return
        // A zero height means the window has not been laid out yet, so nothing is measured.
        if (decorView.height <= 0) return

        val visibleFrame = Rect()
        decorView.getWindowVisibleDisplayFrame(visibleFrame)

        val insets = ViewCompat.getRootWindowInsets(decorView) ?: return
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // With the keyboard up, the height is the container's visible part minus the note minimum,
        // at least VIDEO_MIN_HEIGHT_DP and at most the mini height. Take a container at top 200
        // with height 1800 and a visible frame of 0 to 1200: visible height = min(2000, 1200) -
        // max(200, 0) = 1000. If dp2px gives 720 and 288, then max(1000 - 720, 288) = 288.
        val targetHeight = if (imeVisible && imeBottom > 0) {
            //计算容器剩余高度
            val container = videoWrapper.parent as? View ?: return
            if (!container.isAttachedToWindow || container.height <= 0) return

            val containerLocation = IntArray(2)
            container.getLocationOnScreen(containerLocation)

            val containerTop = max(containerLocation[1], visibleFrame.top)
            val containerBottomOnScreen = min(containerLocation[1] + container.height, visibleFrame.bottom)

            //容器可视高度
            val visibleContainerHeight = (containerBottomOnScreen - containerTop).coerceAtLeast(0)
            max(visibleContainerHeight - dp2px(NOTE_MIN_HEIGHT_DP), dp2px(VIDEO_MIN_HEIGHT_DP))
                .coerceAtMost(videoWrapperMiniHeight)
        } else {
            // With the keyboard hidden, the player only grows back to the mini height, and only if
            // it is smaller than that now.
            if (videoWrapper.height >= videoWrapperMiniHeight) return
            videoWrapperMiniHeight
        }

        // Returns when the height already matches, so setting layoutParams does not start another
        // layout pass and run this listener again.
        if (videoWrapper.height == targetHeight) return
        PlayerLog.info("边看边记 键盘弹起调整播放器高度: $targetHeight")

        videoWrapper.layoutParams = videoWrapper.layoutParams.apply {
            height = targetHeight
        }
    }

}
