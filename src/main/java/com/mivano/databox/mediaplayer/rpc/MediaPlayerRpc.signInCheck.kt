/*
 * Passes a sign-in check to MediaPlayerRpc.DAILY_CHECK_SERVICE and returns its reply unchanged.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckRequest
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckResponse

suspend fun signInCheck(request: SignInCheckRequest): SignInCheckResponse =
    MediaPlayerRpc.DAILY_CHECK_SERVICE.signInCheck(request)
