/*
 * Sends a block that produces an UpdateUserConfigResponse through the receiver's invoker; the
 * Result's type follows from that block's return type.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.user.UpdateUserConfigResponse
import kotlin.Result

internal suspend fun AbsRemoteRpc.requestUpdateUserConfig(block: suspend () -> UpdateUserConfigResponse): Result<UpdateUserConfigResponse> {
    return invoker.handleRequest(block)
}
