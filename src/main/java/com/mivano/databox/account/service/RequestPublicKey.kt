/*
 * Runs the supplied public key call through the rpc invoker and returns the key as a Result.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.idl.model.PublicKey

internal suspend fun requestPublicKey(
    rpc: AbsRemoteRpc,
    call: suspend () -> PublicKey,
): Result<PublicKey> {
    return rpc.invoker.handleRequest(call)
}
