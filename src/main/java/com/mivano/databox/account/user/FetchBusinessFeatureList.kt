/*
 * Delegates to UserStatusManager and returns its business feature Result unchanged.
 */
package com.mivano.databox.account.user

import com.mivano.databox.account.service.idl.business.UserBusinessInfo

suspend fun fetchBusinessFeatureList(): Result<UserBusinessInfo> {
    return UserStatusManager.getBusinessFeatureList()
}
