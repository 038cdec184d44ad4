/*
 * Asks AccountRpc.USER_HOST_SERVICE for the migration-related UserAccountStatus, sending the
 * stored token with an EmptyRequest.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.UserAccountStatus

/**
 * Each instance is bound to one token, and every invoke reuses it unchanged.
 */
class AccountRpcGetUserAccountMigrateStatus(private val accessToken: String) {
    suspend operator fun invoke(): UserAccountStatus {
        return AccountRpc.USER_HOST_SERVICE.getUserAccountMigrateStatus(accessToken, EmptyRequest())
    }
}
