/*
 * Runs logout housekeeping, notifies the app's logout callback, then opens the login screen with
 * its task cleared, falling back to the foreground top activity when the given one is not active.
 */
package com.mivano.databox.account.user

import android.app.Activity
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.launch.PanModuleCacheDataManager
import com.mivano.databox.account.AccountModuleDelegate
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.library.util.isActivityActive

internal suspend fun UserStatusManager.logoutOnMain(activity: Activity?) {
    var destActivity = activity
    val cacheManager = PanModuleCacheDataManager
    cacheManager.onLogout()
    cacheManager.onClearAccount()
    // appLogout is optional; when unset, this step is skipped.
    AccountModuleDelegate.appLogout?.invoke(destActivity)
    // 第三方传入的Activity是无法保证在前台存在的，需要做兜底
    if (!destActivity.isActivityActive()) {
        destActivity = (Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).foregroundTopActivity
    }
    LoginActivity.launcherLogin(destActivity, clearTask = true)
}
