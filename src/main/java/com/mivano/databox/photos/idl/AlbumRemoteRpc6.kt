package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import kotlinx.coroutines.CoroutineScope

class AlbumRemoteRpc6(
    private val rpc: AbsRemoteRpc,
    private val call: Function1<*, *>,
) {
    /**
     * The call is star-projected, so only this declared return type fixes the AlbumsInfoResponse
     * result.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<AlbumsInfoResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
