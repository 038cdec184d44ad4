/*
 * Wraps the user-host service's driveMigrate call, sending the stored access token with an empty
 * request and returning its response.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.UserDriveMigrateResponse

class AccountRpcDriveMigrate(private val accessToken: String) {

    suspend operator fun invoke(): UserDriveMigrateResponse {
        return AccountRpc.USER_HOST_SERVICE.driveMigrate(accessToken, EmptyRequest())
    }
}
