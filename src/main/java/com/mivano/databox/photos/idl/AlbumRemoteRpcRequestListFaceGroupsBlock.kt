package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListFaceGroupsBlock(
    call: suspend () -> ImageFaceGroupsResponse
): suspend CoroutineScope.() -> Result<ImageFaceGroupsResponse> = {
    invoker.handleRequest<ImageFaceGroupsResponse>(call = call)
}
