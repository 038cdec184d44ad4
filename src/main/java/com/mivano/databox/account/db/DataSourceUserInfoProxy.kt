/*
 * Wraps a DataSourceUserInfo and forwards update, delete and query to it. Update and delete catch
 * any exception, report it through HolmesUtil and return 0. updateOnLoginSuccess does the same,
 * and also handles SQLiteFullException. For that error it schedules a storage-full warning that
 * runs later on the main looper. The warning is a dialog on the active activity, or a toast plus a
 * jump to settings when no active activity exists.
 */
package com.mivano.databox.account.db

import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.account.user.User
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast

class DataSourceUserInfoProxy(@JvmField val dataSourceUserInfoImpl: DataSourceUserInfo) :
    DataSourceUserInfo {
    fun updateOnLoginSuccess(user: User?): Int {
        // Stays 0 when the write throws, so a failed write returns 0.
        var record = DEFAULT_RESULT
        try {
            record = dataSourceUserInfoImpl.update(user)
        } catch (e: Exception) {
            // Runs before reporting, but it only posts a delayed task, so it returns at once.
            handleSQLiteFullException(e)
            HolmesUtil.reportException(
                "updateUserInfoOnLoginSuccess",
                e.message, "user database write failed"
            )
        }
        return record
    }

    fun handleSQLiteFullException(e: Exception) {
        if (e is SQLiteFullException) {
            MainLooperHandler.instance().postDelayed({
                // The current activity is looked up when the task runs 2000 ms later, not when the
                // exception was caught.
                val activity = AppContext.getInstance()?.currentActiveActivity
                if (activity == null || !activity.isActivityActive()) {
                    CustomToast.showToast(
                        "本地存储空间不足", "请清理云盘缓存以继续使用", Toast.LENGTH_LONG
                    )
                    // When activity is null, this call returns without navigating, so only the
                    // toast appears.
                    launchToSettingPage(activity)
                } else {
                    activity.run {
                        MaterialDialog(activity).show {
                            title(text = "本地存储空间不足")
                            message(text = "请前往手机设置页面，清理云盘缓存以继续使用") {
                                lineSpacing(1.2f)
                            }
                            // Back press and outside taps won't close the dialog, so the button is
                            // its only action.
                            cancelable(false)
                            positiveButton(text = "去清理") {
                                launchToSettingPage(activity)
                            }
                        }
                    }
                }
            }, 2000)
        }
    }

    /**
     * 跳转手机设置页
     */
    fun launchToSettingPage(context: Context?) {
        if (context == null) return
        // Tries the app's detail settings first. If that launch reports failure, it falls back to
        // the general settings screen.
        val launchSuccess = with(IntentUtil) { context.launchApplicationDetailsSetting() }
        if (!launchSuccess) {
            with(IntentUtil) { context.launchSetting() }
        }
    }

    /**
     * Same wrapping as updateOnLoginSuccess, but it shows no storage-full prompt.
     */
    override fun update(user: User?): Int {
        var record = DEFAULT_RESULT
        try {
            record = dataSourceUserInfoImpl.update(user)
        } catch (e: Exception) {
            HolmesUtil.reportException("updateUserInfo", e.message, "user database write failed")
        }
        return record
    }

    override fun delete(userId: String?): Int {
        var record = DEFAULT_RESULT
        try {
            record = dataSourceUserInfoImpl.delete(userId)
        } catch (e: Exception) {
            HolmesUtil.reportException("deleteUserInfo", e.message, "user database write failed")
        }
        return record
    }

    /**
     * Not wrapped, so exceptions from the underlying query reach the caller.
     */
    override fun query(userId: String): User? {
        return dataSourceUserInfoImpl.query(userId)
    }

    companion object {
        /**
         * Returned by update, delete and updateOnLoginSuccess when the wrapped call throws.
         */
        const val DEFAULT_RESULT = 0
    }
}
