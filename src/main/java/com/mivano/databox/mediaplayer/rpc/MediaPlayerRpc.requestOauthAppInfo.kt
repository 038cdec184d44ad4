/*
 * Routes a caller-supplied OAuth app info call through the receiver's invoker.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAppInfoResponse
import kotlinx.coroutines.coroutineScope

suspend fun AbsRemoteRpc.requestOauthAppInfo(call: suspend () -> OauthAppInfoResponse): Result<OauthAppInfoResponse> {
    // coroutineScope returns only after any children launched by the call finish.
    return coroutineScope { invoker.handleRequest(call) }
}
