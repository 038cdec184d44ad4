/*
 * Shows a cached PNG of a view over the live screen, then hides and refreshes it. loadScreenshot
 * shows the image view and loads the file for the current orientation and theme through Glide.
 * closeScreenshot posts a runnable on the target view's handler after 300 ms; the runnable may
 * hide the image and pass touch on, then redraws the target into the same file. Each new
 * closeScreenshot call cancels the pending runnable, so only the last one runs.
 */
package com.mivano.databox.home

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.log.TraceUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.util.FileUtil
import com.mivano.common.util.LandscapeHelper
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.common.util.drawToBitmap
import com.mivano.databox.uikit.widgets.HoldTouchImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenshotCacheControl(
    val context: ComponentActivity,
    val pointName: String,
    var holdTouchImageView: HoldTouchImageView,
    var targetHoldView: View
) {
    companion object {
        const val MODULE = "ScreenshotCacheControl"
        const val VERSION = "v3"
        const val CATCH_SCREENSHOT_GAP_MILLISECONDS = 300L

        /**
         * Returns a controller only when the cache_home_screenshot switch in cache_config is on,
         * so callers must handle null.
         */
        fun tryGetScreenshotViewControl(
            context: ComponentActivity,
            pointName: String,
            holdTouchImageView: HoldTouchImageView,
            targetHoldView: View
        ): ScreenshotCacheControl? {
            val enable: Boolean = OrangeCenter.getBoolean(
                    "cache_config",
                    "cache_home_screenshot"
                )
            return if (enable) {
                ScreenshotCacheControl(context, pointName, holdTouchImageView, targetHoldView)
            } else {
                null
            }
        }
    }

    /**
     * Runnable from the latest closeScreenshot call, kept so the next call can remove it from the
     * handler first.
     */
    var lastRunnable: Runnable? = null

    init {
        TraceUtil.info(MODULE, "init", "pointName = $pointName")
    }

    fun getScreenshotFile(): File {
        val orientation = if (LandscapeHelper.isLandscape(context)) "landscape" else "portrait"
        val theme = if (DarkThemeManager.isDarkMode()) "dark" else "light"
        // For pointName home in portrait light mode this gives
        // cacheDir/v3-home-portrait-light.png, so each orientation and theme keeps its own file.
        return File(context.cacheDir, "$VERSION-$pointName-$orientation-$theme.png")
    }

    fun loadScreenshot() {
        val screenshotFile = getScreenshotFile()
        // With no file yet, nothing is loaded and the image view keeps its current visibility.
        if (screenshotFile.exists()) {
            // 显示采用Glide加载
            holdTouchImageView.visibility = View.VISIBLE
            TraceUtil.info(MODULE, "loadScreenShot", "exists path = ${screenshotFile.path}")

            GlideExt.buildGlideRequest(context)
                ?.load(screenshotFile)
                ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                ?.signature(ObjectKey(screenshotFile.lastModified()))
                ?.into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        holdTouchImageView.setImageDrawable(resource)
                        BizLaunchMonitor.recordEnd(pointName)
                        TraceUtil.info(MODULE, "loadScreenShot", "onResourceReady")
                    }

                    // Once the target is cleared its drawable may be released, so the image view
                    // is hidden rather than left showing it.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        TraceUtil.info(MODULE, "loadScreenShot", "onLoadFailed")
                        holdTouchImageView.visibility = View.GONE
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        TraceUtil.info(MODULE, "loadScreenShot", "onLoadFailed")
                        holdTouchImageView.visibility = View.GONE
                    }
                })
        }
    }

    fun closeScreenshot(dispatchTouch: Boolean) {
        // A detached view has no handler, so the call does nothing then.
        val handler: Handler = targetHoldView.handler ?: return
        lastRunnable?.let {
            handler.removeCallbacks(it)
        }
        lastRunnable = buildRunnable(dispatchTouch)
        lastRunnable?.let {
            handler.postDelayed(it, CATCH_SCREENSHOT_GAP_MILLISECONDS)
        }
    }

    fun buildRunnable(dispatchTouch: Boolean): Runnable {
        return Runnable {
            // The block waits until the activity is at least CREATED and runs as a coroutine,
            // which the suspending capture needs.
            context.lifecycleScope.launchWhenCreated {
                if (dispatchTouch) {
                    hideScreenshotAndDispatchTouch()
                }
                catchScreenshot()
            }
        }
    }

    fun hideScreenshotAndDispatchTouch() {
        holdTouchImageView.visibility = View.GONE
        holdTouchImageView.dispatchTouch(targetHoldView)
        TraceUtil.info(MODULE, "hideScreenshot", "pointName = $pointName")
    }

    suspend fun catchScreenshot() {
        TraceUtil.info(MODULE, "catchScreenshot start", "pointName = $pointName")
        // Capture is skipped when the view is not laid out, not attached or has zero size, since
        // the bitmap would be empty.
        if (!checkDisplayValid(targetHoldView)) return
        // Drawing stays on the main thread, where the runnable and lifecycleScope run; only the
        // file write moves to IO.
        val bitmap = targetHoldView.drawToBitmap(backgroundColor = ContextCompat.getColor(
            context,
            R.color.ui_group_primary
        ))

        // 耗时IO操作
        val file = getScreenshotFile()
        withContext(Dispatchers.IO) {
            FileUtil.writeBitmap(file, bitmap)
        }

        // Preloading with the new modification time as key warms Glide's cache for the next
        // loadScreenshot.
        TraceUtil.info(MODULE, "catchScreenshot done", "path = ${file.path}")
        // 预加载一下
        GlideExt.buildGlideRequest(context)
            ?.load(file)
            ?.diskCacheStrategy(DiskCacheStrategy.DATA)
            ?.signature(ObjectKey(file.lastModified()))
            ?.preload()
    }

    fun checkDisplayValid(view: View): Boolean {
        return view.isLaidOut && view.isAttachedToWindow && view.width > 0 && view.height > 0
    }
}
