/*
 * Fetches a UccUserTokenResponse through AccountRpc.ACCOUNT_SERVICE with a suspending call,
 * passing no request object and catching no errors.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.UccUserTokenResponse

class AccountRpcGetUccUserToken() {
    suspend operator fun invoke(): UccUserTokenResponse {
        return AccountRpc.ACCOUNT_SERVICE.getUccUserToken()
    }
}
