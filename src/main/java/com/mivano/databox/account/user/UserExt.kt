/*
 * Tells whether a user id string matches UserStatusManager.userId.
 */
package com.mivano.databox.account.user

/**
 * 检查当前userId是否为当前用户
 */
fun String?.isMineUserId(): Boolean {
    // A null or empty id is never treated as the current user, even if the stored userId is also
    // empty.
    if (this.isNullOrEmpty()) return false
    return UserStatusManager.userId == this
}
