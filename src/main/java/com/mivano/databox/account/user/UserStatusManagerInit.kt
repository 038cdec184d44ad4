/*
 * Loads the stored user at startup, refreshes its tokens when needed and online, then stores and
 * publishes the result and derives a profile from it.
 */
package com.mivano.databox.account.user

import android.content.Context
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.exchanger.idl.UserProfile
import com.taobao.login4android.Login

suspend fun UserStatusManager.initializeUser(context: Context?) {
    TraceUtil.info("user", "launch_yunpan_app", "expired = ${Login.session.sessionExpiredTime}, current=${System.currentTimeMillis()}")
    val localUser = mDataSourceUserInfo.query(userId)
    // Refresh only when the stored user is valid, the network is up and checkUserSessionValid is
    // false; otherwise the stored user, possibly null, is kept.
    val newUser = if (localUser?.isValid == true && NetworkUtil.isNetworkAvailable(context) && !checkUserSessionValid(localUser)) {
        try {
            refreshTokenSync(localUser.accessToken, localUser.refreshToken)
        } catch (e: Exception) {
            TraceUtil.error("UserStatusManager, ", "launch_yunpan_app init", e)
            // A failed refresh falls back to retryTokenOnError, whose result, possibly null,
            // becomes the new user.
            retryTokenOnError(context, e, localUser, 1)
        }?.also {
            // Copies the stored user's id and drive ids onto the refreshed user; skipped on null.
            it.setMigrateResult(
                localUser.userId,
                localUser.backupDriveId,
                localUser.resourceDriveId
            )
        }.also {
            TraceUtil.info("User", "launch_yunpan_app init newUser=${it}")
        }
    } else {
        TraceUtil.info("User", "launch_yunpan_app init localUser")
        localUser
    }
    user = newUser
    // userProfile仅在本地没有来自服务端的userProfile时从user完成填充
    if (_userProfile == null)
        user?.run {
            // No profile is built unless all four ids are present.
            if (userId != null && defaultDriveId != null && backupDriveId != null && resourceDriveId != null) {
                _userProfile = UserProfile(
                    userId,
                    defaultDriveId,
                    backupDriveId,
                    resourceDriveId,
                    isLogin = isTokenValid && NetworkUtil.isNetworkAvailable(context)
                )
            }
        }
    initializedLiveData.postValue(user)
}
