/*
 * The contract every backup hint fills: three display texts, three tracking event names and an
 * optional action that returns false by default.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context

interface IDeviceBackupHintInfo {
    fun getMainText(context: Context): CharSequence
    fun getSecondText(context: Context): CharSequence
    fun getButtonText(context: Context): CharSequence
    val spmExposureEvent: String
    val spmClickEvent: String
    val spmClickCloseEvent: String

    /**
     * 执行提示对应的备份操作
     */
    fun handleBackupAction(context: Context): Boolean {
        return false
    }
}
