/*
 * Runs the supplied call for an SmsUrl through the rpc invoker, returning it as a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.account.service.idl.SmsUrl

internal suspend fun requestIvUrl(
    rpc: AbsRemoteRpc,
    call: suspend () -> SmsUrl,
): Result<SmsUrl> {
    return rpc.invoker.handleRequest(call)
}
