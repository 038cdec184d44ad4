/*
 * Updates an album via the receiver's invoker, yielding a Result that wraps AlbumInfoResponse.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumInfoResponse

suspend fun AbsRemoteRpc.requestUpdateAlbum(call: Function1<IRequestCreator, Call<AlbumInfoResponse>>): Result<AlbumInfoResponse> =
    invoker.handleRequest(call)
