/*
 * Fetches the shared album list: the caller's block configures the RpcRequest, and the invoker
 * yields a SharedAlbumListResponse Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumListResponse
import kotlin.Result
import kotlinx.coroutines.coroutineScope

//region 共享相簿列表
/**
 * 共享相簿列表
 */
public suspend fun AbsRemoteRpc.requestSharedAlbumList(create: RpcRequest.() -> Unit = {}): Result<SharedAlbumListResponse> {
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
//endregion 共享相簿列表
