/*
 * Watches the media store for newly added images and, when one looks like a fresh screenshot,
 * shows a prompt dialog in the current activity. startWatching must be called first: it attaches
 * the media listener, registers the observer and subscribes to app state changes, which unregister
 * the observer in the background and register it again in the foreground. Each update goes through
 * checkIfScreenShotTaken, then two atomic flags decide whether showScreenShotAlert is posted to
 * the main handler. destroy undoes the registrations and drops pending handler work.
 */
package com.mivano.databox.photos.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.local.ContentMediaObserver
import com.mivano.databox.photos.data.local.ImageItemV2
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 截屏上传的监听
 * 1、点击弹窗消失
 * 2、5秒延迟取消
 * 3、不检测apk的路径
 * 4、不检测5秒以外的图片
 */

class ScreenShotMonitor(private val mContext: Context) :
    ImageItemV2.OnItemStateChangedListener {

    companion object {
        //截屏时间防抖 阿里云盘
        const val DEBOUNCE_TIME_INTERVAL = 5000L // 5秒内 再次识别到截屏时间进行过滤 不再重新创建弹框
    }

    /**
     * Tracks whether the media observer is registered, so that background and foreground callbacks
     * and startWatching never register or unregister it twice in a row.
     */
    var mIsRegister = false

    override fun onItemStateChanged(item: ImageItemV2?, beSelected: Boolean) {
    }

    /**
     * Bound to the main looper, so the alert and the delayed flag reset run on the UI thread
     * whatever thread delivers media updates.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val isClickDebouncing = AtomicBoolean(false)

    private val isDelayDebouncing = AtomicBoolean(false)

    /**
     * Clears only the delay flag; the click flag is cleared separately, when the dialog is
     * dismissed or cannot be shown.
     */
    private val delayingRunnable = Runnable {
        isDelayDebouncing.set(false)
    }

    //keyword查截屏
    private val keyWordSet: Set<String> = setOf(
        //截屏、录屏
        "screenshot",
        "screen_shot",
        "screen-shot",
        "screen shot",
        "screencapture",
        "screen_capture",
        "screen-capture",
        "screen capture",
        "screencap",
        "screen_cap",
        "screen-cap",
        "screen cap",
        //瞬间
        "snap",
        //截屏
        "截屏"
    )

    @Suppress("JoinDeclarationAndAssignment")
    private val appStateListener: APPStateListener

    @Suppress("JoinDeclarationAndAssignment")
    private val mOnMediaUpdateListener: ContentMediaObserver.OnMediaUpdateListener

    private val mContentMediaObserver: ContentMediaObserver

    init {

        mContentMediaObserver = ContentMediaObserver(null, mContext, this, 1)

        appStateListener = object : APPStateListener {
            override fun onEnterBackground() {
                if (mIsRegister) {
                    mContentMediaObserver.unregisterMediaObserver()
                    mIsRegister = false
                }

            }

            override fun onEnterForeground() {
                if (!mIsRegister) {
                    mContentMediaObserver.registerMediaObserver()
                    mIsRegister = true
                }
            }
        }

        mOnMediaUpdateListener = object : ContentMediaObserver.OnMediaUpdateListener{

            override fun onMediaUpdated(
                video: Boolean,
                addedImageItemList: List<ImageItemV2>?,
                addedFolderImageItemListMap: Map<String, List<ImageItemV2>>?
            ) {

                if (addedImageItemList.isNullOrEmpty() || addedFolderImageItemListMap.isNullOrEmpty()) {
                    return
                }
                // Only the first added item is checked, so a batch of several new images raises at
                // most one check.
                val addedImageItem: ImageItemV2? = addedImageItemList.firstOrNull()
                if (!checkIfScreenShotTaken(addedImageItem)) {
                    return
                }

                // A new alert needs both flags clear. The click flag is cleared when the dialog is
                // dismissed or cannot be shown. The delay flag is cleared by delayingRunnable
                // 5000 ms later. So at most one dialog shows, and alerts are at least 5 seconds
                // apart.
                if (isClickDebouncing.get() || isDelayDebouncing.get()) {
                    // 截屏点击中
                } else {
                    // 点击防抖 确保同时只会弹一个弹框
                    isClickDebouncing.set(true)
                    isDelayDebouncing.set(true)
                    // Drops any earlier reset or alert post before scheduling new ones, so only
                    // one delayed reset is ever pending.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(delayingRunnable, DEBOUNCE_TIME_INTERVAL)

                    mHandler.post {
                        showScreenShotAlert()
                    }
                }
            }

            override fun onMediaDeleted(
                video: Boolean,
                diffCount: Int
            ) {

            }

        }
    }

    /**
     * 弹窗显示截屏上传提示
     */
    fun showScreenShotAlert() { //需要在最新Activity中弹窗展示
        try {
            val instance = AppContext.getInstance()
            if (instance != null) {
                // With no current activity the click flag is cleared so a later screenshot can
                // prompt again; the delay flag still waits for its own reset.
                val activity: Activity = instance.currentActiveActivity ?: run {
                    isClickDebouncing.set(false)
                    return
                }
                if (!activity.isActivityActive()) {
                    isClickDebouncing.set(false)
                    return
                }

                val dialog = MaterialDialog(activity, MaterialDialog.DEFAULT_BEHAVIOR)

                // 圆角设置
                dialog.findViewById<View>(R.id.md_root)?.setBackgroundResource(R.drawable.bg_radius_15_background_primary)
                dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_theme_primary
                    )
                )
                dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.ui_theme_primary
                    )
                )
                // Choosing the negative button switches the feature off, after which
                // checkIfScreenShotTaken returns false for every later image. Dismissal by any
                // route clears the click flag.
                dialog.title(R.string.screen_shot_monitor_alert_title)
                    .message(R.string.screen_shot_monitor_alert_message) {
                        lineSpacing(1.2f)
                    }
                    .positiveButton(R.string.screen_shot_monitor_alert_positive_button)
                    .negativeButton(R.string.screen_shot_monitor_alert_negative_button) {
                        // 关闭截屏监听显示的开关
                        AlbumSettings.saveOpenScreenShotMonitor(false)
                    }
                    .onDismiss {
                        isClickDebouncing.set(false)
                    }
                    .show()
                return
            }
            // Reached only when there is no app instance; the flag is cleared so alerts are not
            // blocked for good.
            isClickDebouncing.set(false)
        } catch (e: Exception) {
            // Any failure while building or showing the dialog also clears the click flag, so one
            // error cannot stop all later prompts.
            isClickDebouncing.set(false)
        }
    }


    /**
     * Returns true only when the switch is on, the item has a path outside the app's own folder,
     * its date is within 5000 ms of now, and its directory name contains a keyword.
     */
    fun checkIfScreenShotTaken(addedImageItem: ImageItemV2?): Boolean {
        if (addedImageItem == null) return false


        //判断开关
        if (!AlbumSettings.getOpenScreenShotMonitor()) {
            return false
        }

        val contentPath = addedImageItem.contentPath ?: return false
        // Only the directory is kept, without the file name. For
        // "/storage/emulated/0/Pictures/Screenshots/a.png" this gives
        // "/storage/emulated/0/pictures/screenshots", which contains "screenshot". A path with no
        // slash gives an empty string, which matches no keyword.
        val imgDirPath =
            contentPath.substring(0, contentPath.lastIndexOf("/").coerceAtLeast(0)).toLowerCase(Locale.ROOT)
        val appName = "AliYunPan".toLowerCase(Locale.ROOT)
        if (imgDirPath.contains(appName)) {
            return false
        }

        val currentTiem: Long = System.currentTimeMillis()
        //本张图片是否为近期内生成的
        if (Math.abs(currentTiem - addedImageItem.date) > DEBOUNCE_TIME_INTERVAL) {
            return false
        }

        //是否有根据自定义keyword，判断为截屏
        for (keyWord in keyWordSet) {
            if (imgDirPath.contains(keyWord)) {
                return true
            }

        }
        return false
    }


    /**
     * The media listener is set before the observer is registered, so no update can arrive without
     * it. mIsRegister is set to true so a later foreground callback does not register the observer
     * again.
     */
    fun startWatching() {
        val lifecycleMonitor =
            Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.registerAppStateListener(appStateListener)

        mContentMediaObserver.setOnMediaUpdateListener(mOnMediaUpdateListener)
        mContentMediaObserver.setMediaCountQuote(
            AtomicInteger(0),
            AtomicInteger(0)
        )
        mContentMediaObserver.registerMediaObserver()
        mIsRegister = true
    }


    /**
     * Removing all handler callbacks also cancels a pending delay reset and any alert that was
     * posted but has not yet been shown.
     */
    fun destroy() {
        mContentMediaObserver.unregisterMediaObserver()
        val lifecycleMonitor =
            Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        lifecycleMonitor.unregisterAppStateListener(appStateListener)

        mHandler.removeCallbacksAndMessages(null)
    }

}
