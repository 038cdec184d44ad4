/*
 * Deletes the user's stored record and clears the WebView cache.
 */
package com.mivano.databox.account.user

internal fun UserStatusManager.clearAccountData(userId: String?) {
    mDataSourceUserInfo.delete(userId)
    clearWebViewCache()
}
