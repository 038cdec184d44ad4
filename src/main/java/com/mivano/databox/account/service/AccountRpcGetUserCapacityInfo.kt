/*
 * Fetches a UserCapacityInfoResponse from AccountRpc.ACCOUNT_SERVICE; the call takes no request
 * object and must run inside a coroutine.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.UserCapacityInfoResponse

class AccountRpcGetUserCapacityInfo() {
    suspend operator fun invoke(): UserCapacityInfoResponse {
        return AccountRpc.ACCOUNT_SERVICE.getUserCapacityInfo()
    }
}
