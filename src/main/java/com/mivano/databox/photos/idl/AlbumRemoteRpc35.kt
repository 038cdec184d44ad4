package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse
import kotlinx.coroutines.coroutineScope

/**
 * The call lambda returns Any?, so the declared Result type alone names the response.
 */
internal suspend fun AbsRemoteRpc.albumRemoteRpc35(call: suspend () -> Any?): Result<SharedAlbumsMomentsResponse> =
    coroutineScope {
        // A failing child coroutine cancels its siblings and is rethrown here.
        invoker.handleRequest(call)
    }
