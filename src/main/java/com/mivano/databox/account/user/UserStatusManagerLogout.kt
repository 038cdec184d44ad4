/*
 * Public entry point that delegates logout straight to performLogout.
 */
package com.mivano.databox.account.user

import android.app.Activity

suspend fun UserStatusManager.logout(activity: Activity) = performLogout(activity)
