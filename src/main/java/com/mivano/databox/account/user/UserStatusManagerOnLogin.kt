/*
 * Refreshes VIP info in a new coroutine on the given scope.
 */
package com.mivano.databox.account.user

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun UserStatusManager.loadOnLoginData(scope: CoroutineScope) {
    scope.launch {
        refreshUserVipInfo(this)
    }
}
