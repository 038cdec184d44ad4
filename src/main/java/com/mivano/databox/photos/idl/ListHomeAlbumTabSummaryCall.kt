/*
 * Turns a suspend album-tab features request into a callable object that returns a Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse

internal class ListHomeAlbumTabSummaryCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> ListAlbumTabMainFeaturesResponse) {
    /**
     * The explicit type argument fixes the payload type of the returned Result.
     */
    suspend operator fun invoke(): Result<ListAlbumTabMainFeaturesResponse> = rpc.invoker.handleRequest<ListAlbumTabMainFeaturesResponse>(call)
}
