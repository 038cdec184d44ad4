/*
 * Wraps the account service's getDeviceLikenessList call, forwarding the access token and request
 * given at construction; each invoke makes a fresh call and keeps no result.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.DeviceLikenessListRequest
import com.mivano.databox.account.service.idl.user.DeviceLikenessListResponse

class AccountRpcGetDeviceLikenessList(
    private val accessToken: String,
    private val request: DeviceLikenessListRequest
) {

    suspend operator fun invoke(): DeviceLikenessListResponse {
        return AccountRpc.ACCOUNT_SERVICE.getDeviceLikenessList(accessToken, request)
    }
}
