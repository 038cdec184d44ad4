/*
 * Wraps a suspend request for an album's photo list; invoking the object passes it to the rpc
 * invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse

internal class ListPhotoFromAlbumCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> AlbumPhotoListResponse) {
    suspend operator fun invoke(): Result<AlbumPhotoListResponse> = rpc.invoker.handleRequest<AlbumPhotoListResponse>(call)
}
