/*
 * Runs the daily sign-in on MediaPlayerRpc.DAILY_CHECK_SERVICE.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.mediaplayer.rpc.idl.SignInResponse

suspend fun signIn(): SignInResponse {
    // The call takes no input of its own, so a fresh EmptyRequest is sent.
    val signInCheckRequest = EmptyRequest()
    return MediaPlayerRpc.DAILY_CHECK_SERVICE.signIn(signInCheckRequest)
}
