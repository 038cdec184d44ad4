/*
 * Picks a single reason why album backup is paused by checking conditions in a fixed order:
 * waiting for Wi-Fi, no network, low battery, then running in the background. If none of these
 * applies, the pause is reported as manual.
 */
package com.mivano.databox.photos.backup.data

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.library.AppContext
import com.mivano.pantransfer.util.BackUpSetting

/**
 * 相册备份暂停原因
 */
object AlbumBackupPausedReasonHelper {
    enum class PausedReason {
        /**
         * 移动网络等待 Wi-Fi
         */
        WaitingWifi,

        /**
         * 电量较低
         */
        LowBattery,

        /**
         * 手动暂停
         */
        ManualOperation,

        /**
         * 切入后台暂停
         */
        BackgroundPause,

        /**
         * 断网暂停
         */
        NoNetwork
    }

    /**
     * The order decides the result. WaitingWifi needs a network to be available, so a device with
     * no connection falls through to NoNetwork.
     */
    fun getPausedReason(): PausedReason {
        // 等待 WIFI
        if (!BackUpSetting.isAllowCellular(ContextUtils.getContext()) && !NetworkUtil.isWifi() && NetworkUtil.isNetworkAvailable()) {
            return PausedReason.WaitingWifi
        }

        // 等待网络
        if (!NetworkUtil.isNetworkAvailable()) {
            return PausedReason.NoNetwork
        }

        // 低电量
        if (!AlbumBackupManager.getInstance().getTempAllowLowBatteryBackup() && AlbumBackupManager.getInstance().isLowBattery() && !BackUpSetting.getLowPowerBackup()) {
            // Low battery counts only when neither the temporary allowance nor the low-power
            // backup setting permits backing up.
            return PausedReason.LowBattery
        }

        // 暂停后台
        val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        val isOnBackground = lifecycleMonitor.isBackground
        // Being in the background pauses backup only when background transfer is not allowed.
        if (!BackUpSetting.isAllowBackgroundTransfer(AppContext.get()) && isOnBackground) {
            return PausedReason.BackgroundPause
        }

        // Reached when no automatic condition holds.
        return PausedReason.ManualOperation
    }
}
