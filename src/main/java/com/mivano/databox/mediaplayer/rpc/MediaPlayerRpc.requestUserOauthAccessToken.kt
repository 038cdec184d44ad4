/*
 * Sends a user OAuth access token call through the receiver's invoker.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse
import kotlinx.coroutines.coroutineScope

suspend fun AbsRemoteRpc.requestUserOauthAccessToken(call: suspend () -> UserOauthAccessTokenResponse): Result<UserOauthAccessTokenResponse> {
    // An exception escaping handleRequest propagates out of coroutineScope to the caller.
    return coroutineScope { invoker.handleRequest(call) }
}
