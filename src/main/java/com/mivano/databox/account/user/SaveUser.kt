/*
 * Stores the user; isNeedNotify selects the login-success update over the plain update.
 */
package com.mivano.databox.account.user

suspend fun saveUser(isNeedNotify: Boolean, user: User) {
    if (isNeedNotify) {
        UserStatusManager.mDataSourceUserInfo.updateOnLoginSuccess(user)
    } else {
        UserStatusManager.mDataSourceUserInfo.update(user)
    }
}
