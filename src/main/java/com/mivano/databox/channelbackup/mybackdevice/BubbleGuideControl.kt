/*
 * Shows at most one onboarding bubble beside a backup target view. tryGuide picks the
 * current-device guide when that device's light is off. Otherwise it picks the other-device guide
 * when no channel light is on, and it shows nothing when both are on. Each show is deferred with
 * View.post, skipped if the anchor is detached, and dismissed after
 * GUIDE_AUTO_DISMISS_TIME_MILLISECONDS. The bubble builders measure the popup content and place it
 * in window coordinates taken from the target view.
 */
package com.mivano.databox.channelbackup.mybackdevice

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import com.mivano.databox.channelbackup.R
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.BubbleWindow

class BubbleGuideControl(
    private val context: Context,
    private val currentBackupTargetView: View,
    private var otherBackupTargetView: View,
) {

    /**
     * The current-device check comes first, so when both flags are false only the current-device
     * bubble is shown.
     */
    fun tryGuide(
        currentDeviceLightEnable: Boolean,
        deviceChannelHasLightEnable: Boolean,
    ) {
        if (!currentDeviceLightEnable) {
//            引导开启当前设备备份

            showCurrentBackupGuide(currentBackupTargetView)
        } else if (!deviceChannelHasLightEnable) {
//            引导其他设备备份
            showOtherBackupGuide(otherBackupTargetView)
        }
//        两个都开启，则不需要引导
    }

    private fun showOtherBackupGuide(view: View) {
        // Posting defers the work until after layout, so getLocationInWindow and height give real
        // values. The attach check stops a popup from being shown for a view that is already gone.
        view.post {
            if (!view.isAttachedToWindow) {
                return@post
            }
            val bubbleWindow = showOtherBackupBubble(view) {
            }
            // The dismiss timer is queued on currentBackupTargetView, not on the view this bubble
            // is anchored to.
            currentBackupTargetView.postDelayed(
                {
                    bubbleWindow.dismiss()
                },
                GUIDE_AUTO_DISMISS_TIME_MILLISECONDS,
            )
        }
    }

    private fun showCurrentBackupGuide(view: View) {
        view.post {
            if (!view.isAttachedToWindow) {
                return@post
            }
            val bubbleWindow = showCurrentBackupBubble(view) {
            }
            currentBackupTargetView.postDelayed(
                {
                    bubbleWindow.dismiss()
                },
                GUIDE_AUTO_DISMISS_TIME_MILLISECONDS,
            )
        }
    }

    //    其他设备备份引导
    private fun showOtherBackupBubble(
        targetView: View,
        listener: PopupWindow.OnDismissListener,
    ): BubbleWindow {
        val bubbleWindow = BubbleWindow.Builder(context)
            .mode(BubbleWindow.Mode.BOTTOM_LEFT)
            .tint(R.color.ui_context_primary)
            .titleText(context.getString(R.string.channel_other_backup_guide))
            .setClickDismiss(true)
            .setShowMask(false)
            .build()
        val contentView = bubbleWindow.contentView
        // Measuring with unspecified specs gives the bubble's natural height, which the y offset
        // below needs.
        contentView.measure(0, 0)

        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        bubbleWindow.addOnDismissListener(listener)
        bubbleWindow.showAtLocation(
            targetView,
            Gravity.START or Gravity.TOP,
            location[0] + context.dp2px(16f),
            location[1] + targetView.height - contentView.measuredHeight + context.dp2px(36f),
        )
        return bubbleWindow
    }

    //    开启当前设备备份引导
    private fun showCurrentBackupBubble(
        targetView: View,
        listener: PopupWindow.OnDismissListener,
    ): BubbleWindow {
        val bubbleWindow = BubbleWindow.Builder(context)
            .mode(BubbleWindow.Mode.TOP_LEFT)
            .tint(R.color.ui_context_primary)
            .titleText(context.getString(R.string.channel_current_backup_guide))
            .setClickDismiss(true)
            .setShowMask(false)
            .build()
        val contentView = bubbleWindow.contentView
        contentView.measure(0, 0)

        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        bubbleWindow.addOnDismissListener(listener)
        bubbleWindow.showAtLocation(
            targetView,
            Gravity.START or Gravity.TOP,
            location[0] + targetView.width / 2 - context.dp2px(18f),
            location[1] + targetView.height + context.dp2px(6f),
        )
        return bubbleWindow
    }

    companion object {
        /**
         * Each guide bubble closes on its own after three seconds unless it is dismissed earlier
         * by a click.
         */
        const val GUIDE_AUTO_DISMISS_TIME_MILLISECONDS = 3000L
    }
}
