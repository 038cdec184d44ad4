/*
 * Declares per-scene auth flags; the default methods report no auth needed and ignore updates.
 */
package com.mivano.databox.account.auth

/**
 * 通过sp记录, 不能跨进程使用
 */
interface UserAuthSceneManager {

    fun isAppLaunchNeedUserAuth(): Boolean? = false

    fun updateAppLaunchUserAuth(value: Boolean) = Unit

    fun isBackupTabLaunchNeedUserAuth(): Boolean = false

    fun updateBackupTabLaunchUserAuth(value: Boolean) = Unit
}
