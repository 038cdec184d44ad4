package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import kotlinx.coroutines.CoroutineScope

class AlbumRemoteRpc61(
    private val rpc: AbsRemoteRpc,
    private val call: Function1<*, *>,
) {
    /**
     * Changing the declared AlbumPhotoListResponse type changes what handleRequest must produce,
     * since call carries no type.
     */
    public suspend fun invoke(scope: CoroutineScope): Result<AlbumPhotoListResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
