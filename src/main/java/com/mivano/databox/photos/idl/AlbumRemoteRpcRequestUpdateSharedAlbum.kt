/*
 * Updates a shared album by passing the caller's Call-building lambda unchanged to
 * invoker.handleRequest.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumResponse

suspend fun AbsRemoteRpc.requestUpdateSharedAlbum(call: Function1<IRequestCreator, Call<UpdateSharedAlbumResponse>>): Result<UpdateSharedAlbumResponse> =
    invoker.handleRequest(call)
