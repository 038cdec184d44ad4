/*
 * Hands a suspend call yielding AddPhotoToMomentResponse to this RPC object's invoker and returns
 * the Result that invoker.handleRequest builds.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestAddPhotoToMoment(call: suspend () -> AddPhotoToMomentResponse): Result<AddPhotoToMomentResponse> {
 return coroutineScope { invoker.handleRequest(call) }
}
