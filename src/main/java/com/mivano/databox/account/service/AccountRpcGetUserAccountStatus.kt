/*
 * Fetches the UserAccountStatus from AccountRpc.USER_HOST_SERVICE; unlike the migrate-status call,
 * it sends no token, only an EmptyRequest.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.UserAccountStatus

class AccountRpcGetUserAccountStatus() {
    suspend operator fun invoke(): UserAccountStatus =
        AccountRpc.USER_HOST_SERVICE.getUserAccountStatus(EmptyRequest())
}
