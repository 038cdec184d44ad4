/*
 * Wraps a suspend call returning a Retrofit Response of Unit; invoking the object forwards it to
 * the rpc invoker and returns its Result.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class PanTransferRpcUpdateBackupInfoCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> Response<Unit>,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Response<Unit>> = rpc.invoker.handleRequest(call)
}
