/*
 * Wraps a suspend request for album cache info so that calling the object returns a Result from
 * the rpc invoker.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse

internal class AlbumCacheInfoResultCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> AlbumCacheInfoResponse) {
    suspend operator fun invoke(): Result<AlbumCacheInfoResponse> = rpc.invoker.handleRequest<AlbumCacheInfoResponse>(call)
}
