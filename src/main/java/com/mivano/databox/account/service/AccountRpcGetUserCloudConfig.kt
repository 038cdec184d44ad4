/*
 * Fetches UserCloudConfig through AccountRpc.ACCOUNT_SERVICE with an EmptyRequest; because invoke
 * is an operator, callers write instance() from a coroutine.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.user.UserCloudConfig

class AccountRpcGetUserCloudConfig() {
    suspend operator fun invoke(): UserCloudConfig =
        AccountRpc.ACCOUNT_SERVICE.userCloudConfig(EmptyRequest())
}
