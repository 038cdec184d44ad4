/*
 * Returns the current user, loading it from mDataSourceUserInfo by userId when nothing is cached
 * and refreshing it when the stored token is no longer valid. A failed refresh yields null.
 * hotStartInitialization runs before the cached user is returned.
 */
package com.mivano.databox.account.user

import com.mivano.common.log.TraceUtil

internal suspend fun fetchUser():User? = with(UserStatusManager) {

    var tmpUser = user
    if (tmpUser == null) {
        TraceUtil.trace("UserStatusManager,  getUser mDataSourceUserInfo")
        tmpUser =  mDataSourceUserInfo.query(userId)

    }

    if (tmpUser?.isValid == true && !tmpUser.isTokenValid()) { // token失效
        try {
            TraceUtil.trace("UserStatusManager,  getUser = $tmpUser")
            tmpUser = refreshTokenSync(tmpUser.getAccessToken(), tmpUser.getRefreshToken())
        } catch (exception : Exception) {
            tmpUser = null
            TraceUtil.error("UserStatusManager, ", "launch_yunpan_app getUser", exception)
        }
    }
    if (user == null) {
        user = tmpUser
        TraceUtil.trace("UserStatusManager,  getUser,user = tmpUser,$tmpUser")
    } else {
        // Missing expire times count as 0, so a null result never replaces a cached user, and only
        // a later expire time does.
        if ((user?.getExpireTimeValue() ?: 0L) < (tmpUser?.getExpireTimeValue() ?: 0L)) {
            user = tmpUser
        }
    }

    hotStartInitialization()


    user
}
