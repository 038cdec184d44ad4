/*
 * Pairs an rpc with a suspend shared-album summary request; invoke routes the request through the
 * rpc's invoker for a Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse

internal class ListSharedAlbumSummaryCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> SharedAlbumSummaryResponse) {
    suspend operator fun invoke(): Result<SharedAlbumSummaryResponse> = rpc.invoker.handleRequest<SharedAlbumSummaryResponse>(call)
}
