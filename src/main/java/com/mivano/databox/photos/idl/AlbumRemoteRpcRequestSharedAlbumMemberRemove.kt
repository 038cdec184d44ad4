/*
 * Removes a shared-album member through the invoker; success carries only an EmptyResponse, with
 * no payload.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

suspend fun AbsRemoteRpc.requestSharedAlbumMemberRemove(call: Function1<IRequestCreator, Call<EmptyResponse>>): Result<EmptyResponse> =
    invoker.handleRequest(call)
