/*
 * Suspending pass-through that sends the given UserCloudConfig unchanged to
 * AccountRpc.ACCOUNT_SERVICE.updateUserConfig, returning its UpdateUserConfigResponse.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.UpdateUserConfigResponse
import com.mivano.databox.account.service.idl.user.UserCloudConfig

suspend fun updateUserConfig(config: UserCloudConfig): UpdateUserConfigResponse {
    return AccountRpc.ACCOUNT_SERVICE.updateUserConfig(config)
}
