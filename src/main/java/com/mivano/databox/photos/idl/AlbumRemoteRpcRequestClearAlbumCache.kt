/*
 * Adds a suspending AbsRemoteRpc call that clears album cache, producing a Result of
 * ClearAlbumCacheResponse.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse

suspend fun AbsRemoteRpc.requestClearAlbumCache(call: Function1<IRequestCreator, Call<ClearAlbumCacheResponse>>): Result<ClearAlbumCacheResponse> =
    invoker.handleRequest(call)
