/*
 * Gets a usable access token for the caller, reports it through the listener, and refreshes the
 * token when needed. It first checks that the cached user is still the one the request began with
 * and is valid. It then hands back the stored token when that token differs from the caller's last
 * token or the caller has none. Otherwise it refreshes synchronously. Refresh failures either log
 * out (invalid refresh token, 401 or canceled IO) or retry through fetchToken until maxRetry runs
 * out. A successful refresh is stored only while the profile is logged in and no logout is
 * running.
 */
package com.mivano.databox.account.user

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.authenticator.RefreshTokenAuthenticator
import com.mivano.common.util.MainLooperHandler
import com.mivano.databox.account.AccountModuleDelegate
import com.mivano.databox.account.R
import com.mivano.databox.account.event.user.UserUpdateEvent
import com.mivano.databox.account.login.LoginActivity
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.lanvaza.utils.containsIgnoreCase
import kotlinx.coroutines.CoroutineScope

internal suspend fun   fetchOrRefreshToken(lastUserId: String,
                                   listener: AbstractApiEventListener<String>?,
                                   lastToken: String?,
                                   maxRetry: Int,
                                   scope: CoroutineScope) {

    UserStatusManager.apply {
            val lastUser = user
            // The cached user is no longer the one this request was made for, so null is reported
            // rather than another account's token.
            if (lastUserId != lastUser?.getUserId()) {
                TraceUtil.trace(
                    "UserStatusManager, ",
                    "lastUserId=$lastUserId,user.userId=${lastUser?.getUserId()},retry error"
                )
                listener?.onDataReceived(null)
                return
            }

            if (lastUser?.isValid != true) {
                // Login is relaunched only when the profile still says logged in, and the launch
                // is posted so it runs on the main looper.
                if (userProfile?.isLogin== true){
                    MainLooperHandler.instance().post(Runnable {
                        LoginActivity.launcherLogin(AppContext.getInstance()?.currentActiveActivity,null,null,null,null,java.lang.Boolean.TRUE)
                        TraceUtil.info("UserStatusManager, ", " lastUser?.isValid != true, nav2Login")
                    })
                }
                listener?.onDataReceived(null)
                return
            }

            var accessToken = lastUser.accessToken
            var refreshToken = lastUser.refreshToken
            // Example: the stored token is B and the caller last used A, so B is returned
            // unchanged with no refresh.
            if (accessToken.isNotEmpty() && !lastToken.isNullOrEmpty() && accessToken != lastToken) {
                listener?.onDataReceived(accessToken)
                TraceUtil.info("UserStatusManager, ", " accessToken != lastToken")
                return
            }
            // A caller with no last token just gets the stored one; only an empty stored token, or
            // one equal to lastToken, reaches the refresh.
            if (accessToken.isNotEmpty() && lastToken.isNullOrEmpty()) {
                listener?.onDataReceived(accessToken)
                TraceUtil.info("UserStatusManager, ", "lastToken isNullOrEmpty but accessToken isNotEmpty")
                return
            }

            // Drive ids are read before the refresh replaces the user; null becomes empty, which
            // later skips the migrate step.
            val curBackupDriveId = lastUser.backupDriveId ?: ""
            val curResourceDriveId = lastUser.resourceDriveId ?: ""
            val userInfo = try {
                refreshTokenSync(accessToken, refreshToken)
            } catch (exception : Exception) {
                val code: String? = if (exception is PanException) exception.code else null
                val message = exception.message ?: ""
                TraceUtil.error(
                    "UserStatusManager, ", "refreshToken failed", code, message
                )
                // && binds tighter than ||, so an IOException code counts only together with a
                // Canceled message.
                if (code in RefreshTokenAuthenticator.invalidRefreshTokenSet
                    || "401" == code
                    || code.containsIgnoreCase("java.io.IOException")
                    && message.containsIgnoreCase("Canceled")
                ) {
                    val newUserInfo = userProfile
                    if (newUserInfo?.isLogin == true) {
                        CustomToast.showToast(R.string.refresh_token_invalid_tips)
                        performLogout(AppContext.getInstance()?.currentActiveActivity)
                        TraceUtil.info("UserStatusManager, ", "user logout, invalidRefreshTokenSet")
                    } else {
                        TraceUtil.info("UserStatusManager, ", "user is not login, invalidRefreshTokenSet")
                    }
                    listener?.onException(code, message)
                } else {
                    // Other failures retry with one fewer attempt and a null lastToken; at
                    // maxRetry 0 the failure goes to the listener instead.
                    if (maxRetry > 0) {
                        fetchToken(listener, maxRetry-1, null, lastUserId)
                    } else {
                        TraceUtil.error("UserStatusManager, ", "fetchToken over maxRetry", code, message)
                        listener?.onException(code, "fetchToken over maxRetry")
                    }
                }
                return
            }
            // A refresh that completes while the profile is logged out, or while a logout is
            // running, is not stored, and the listener gets UserDeviceOffline.
            if (userProfile?.isLogin == true && !isLoggingOut) {
                if (curBackupDriveId.isNotEmpty() && curResourceDriveId.isNotEmpty() && lastUserId.isNotEmpty()) {
                    userInfo.setMigrateResult(lastUserId, curBackupDriveId, curResourceDriveId)
                }
                if (userInfo.isValid) {
                    // The new user is cached, saved and broadcast before the listener and the
                    // Flutter callback receive the new token.
                    user = userInfo
                    saveUser(
                        userInfo, scope, true
                    )
                    RxBusUtil.send(UserUpdateEvent(userInfo))
                    listener?.onDataReceived(userInfo.accessToken)
                    AccountModuleDelegate.accountChangedFlutterEvent?.invoke(userProfile?.isLogin == true, userInfo)
                    TraceUtil.info("UserStatusManager, ", "userInfo.isValid == true")
                } else {
                    TraceUtil.info("UserStatusManager, ", "userInfo.isValid == false")
                    MainLooperHandler.instance().post {
                            LoginActivity.launcherLogin(
                                    AppContext.getInstance()?.currentActiveActivity, null, null, null, null, java.lang.Boolean.TRUE
                            )
                        }
                    listener?.onException("UserDeviceOffline", "user is not login or isLoggingOut")
                }
            } else {
                TraceUtil.info("UserStatusManager, ", "user is not login or isLoggingOut")
                listener?.onException("UserDeviceOffline", "user is not login or isLoggingOut")
            }


    }


}
