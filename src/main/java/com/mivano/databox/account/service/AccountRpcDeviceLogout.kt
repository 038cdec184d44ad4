/*
 * Wraps the account service's deviceLogout call; invoking it sends the stored access token with an
 * empty request body.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse

class AccountRpcDeviceLogout(private val accessToken: String) {

    suspend operator fun invoke(): DeviceSessionResponse {
        return AccountRpc.ACCOUNT_SERVICE.deviceLogout(accessToken, EmptyRequest())
    }
}
