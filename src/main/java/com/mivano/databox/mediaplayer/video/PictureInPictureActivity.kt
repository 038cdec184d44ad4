/*
 * Provides an abstract player activity that can shrink into a 16:9 picture-in-picture window
 * carrying one play/pause button. tryPictureInPictureMode checks the system permission and builds
 * the window parameters through updatePictureInPictureParams and createRemoteAction. Each press of
 * the button sends a broadcast that the receiver registered in onCreate turns into
 * onRemoteControlPlayOrPause. Changes in and out of the window reach subclasses through
 * enterPictureInPicture and exitPictureInPicture. The activity finishes itself when it is stopped,
 * or when an app terminate event arrives, but only while it is in the window.
 */
package com.mivano.databox.mediaplayer.video

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Rational
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.mivano.databox.exchanger.event.main.AppTerminateEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.util.PlayerLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Activity of Picture in Picture(PIP)
 * 用于提供画中画模式
 */
abstract class PictureInPictureActivity : RotatableActivity() {

    /**
     * Set in onCreate and disposed in onDestroy, so the event subscription lives exactly as long
     * as the activity.
     */
    private var appTerminateDisposable: Disposable? = null

    /**
     * Receives the broadcasts sent by the PendingIntent from createRemoteAction. An intent without
     * the extra reads as 0, which does not match CONTROL_TYPE_START_OR_PAUSE (2), so it is
     * ignored.
     */
    private val broadcastReceiver: BroadcastReceiver = @RequiresApi(Build.VERSION_CODES.O)
    object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null
                || intent.action != ACTION_STOPWATCH_CONTROL
                || intent.getIntExtra(EXTRA_CONTROL_TYPE, 0) != CONTROL_TYPE_START_OR_PAUSE) {
                return
            }
            PlayerLog.info("画中画模式，点击 播放/暂停按钮")
            onRemoteControlPlayOrPause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The terminate event only closes the activity while it sits in the floating window and is
        // not already finishing. A full-screen player is left alone.
        appTerminateDisposable = RxBusUtil.listen(AppTerminateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isFinishing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                    finish()
                }
            }
        // From API 33 on, registering a receiver needs an explicit export flag. The older overload
        // is used below that level.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, IntentFilter(ACTION_STOPWATCH_CONTROL), Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, IntentFilter(ACTION_STOPWATCH_CONTROL))
        }
    }

    override fun onStart() {
        // hasInstance lives in the companion object, so code outside the activity can tell whether
        // a player is currently started. onStop clears it again.
        hasInstance = true
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        hasInstance = false
        // Being stopped while still in picture-in-picture and not finishing ends the activity and
        // removes its task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode && !isFinishing) {
            finishAndRemoveTask()
        }
    }

    override fun onDestroy() {
        appTerminateDisposable?.dispose()
        // Matches the registration in onCreate. The receiver is registered for the whole life of
        // the activity.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The subclass callbacks run in a later message on the UI thread rather than inside the
        // system callback. The Boolean returned by exitPictureInPicture is not used here.
        window.decorView.post {
            if (isInPictureInPictureMode) {
                PlayerLog.info("切换到画中画")
                enterPictureInPicture()
            } else {
                PlayerLog.info("退出画中画")
                exitPictureInPicture()
            }
        }
    }

    /**
     * 尝试使用画中画沉浸播放
     * @param byUserLeaveHint 为true时，进入画中画失败不提示
     */
    fun tryPictureInPictureMode(started: Boolean, byUserLeaveHint: Boolean = false) {
        // If the app-ops check does not return MODE_ALLOWED, entering returns false, or it throws,
        // a failure toast is shown unless byUserLeaveHint is true. Nothing happens at all when the
        // service is unavailable or the SDK is below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) { // 仅SDK 8.0及以上，且当前非画中画模式时，尝试切换画中画模式
            (getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)?.run {
                if (checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED) {
                    try {
                        val success = enterPictureInPictureMode(updatePictureInPictureParams(started))

                        if (success) {
                            return
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (!byUserLeaveHint) {
                        CustomToast.showImmersiveToast(R.string.video_player_pip_failure)
                    }

                } else {
                    if (!byUserLeaveHint) {
                        CustomToast.showImmersiveToast(R.string.video_player_pip_failure)
                    }
                }
            }
        }

    }

    /**
     * 切换到画中画模式后回调
     */
    abstract fun enterPictureInPicture()

    /**
     * 退出画中画模式后回调
     */
    abstract fun exitPictureInPicture(): Boolean

    /**
     * 响应画中画窗口中的播放/暂停按钮
     */
    abstract fun onRemoteControlPlayOrPause()

    /**
     * 尝试启用画中画时，刷新参数，通过参数控制播放/暂停按钮的图标
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePictureInPictureParams(started: Boolean): PictureInPictureParams {
        // When started is true, the single action shows a pause icon, otherwise a play icon.
        // Because the parameters are also applied with setPictureInPictureParams, the button can
        // be refreshed while the window is already open.
        return PictureInPictureParams.Builder()
            .setActions(
                listOf(
                    if (started) {
                        createRemoteAction(R.drawable.ic_pause_fill, R.string.pause, REQUEST_START_OR_PAUSE, CONTROL_TYPE_START_OR_PAUSE)
                    } else {
                        createRemoteAction(R.drawable.ic_play_fill, R.string.play, REQUEST_START_OR_PAUSE, CONTROL_TYPE_START_OR_PAUSE)
                    }
                )
            )
            .setAspectRatio(Rational(16, 9))
            .build().also {
                setPictureInPictureParams(it)
            }
    }

    /**
     * 组装参数，组装指定图标、播放/暂停TAG的一个动作
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createRemoteAction(@DrawableRes iconResId: Int, @StringRes titleResId: Int, requestCode: Int, controlType: Int): RemoteAction {
        // The title string serves as both title and content description. The broadcast carries
        // only the control type, and FLAG_IMMUTABLE keeps the sender from altering its extras.
        return RemoteAction(
            Icon.createWithResource(this, iconResId),
            getString(titleResId),
            getString(titleResId),
            PendingIntent.getBroadcast(
                this, requestCode,
                Intent(ACTION_STOPWATCH_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, controlType),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * The action name and control type must match between createRemoteAction and the receiver, or
     * button presses are dropped.
     */
    companion object {

        // 是否存在实例化的PictureInPictureActivity对象
        var hasInstance: Boolean = false

        const val ACTION_STOPWATCH_CONTROL = "stopwatch_control"
        const val EXTRA_CONTROL_TYPE = "control_type"

        const val CONTROL_TYPE_START_OR_PAUSE = 2

        const val REQUEST_START_OR_PAUSE = 4

    }

}
