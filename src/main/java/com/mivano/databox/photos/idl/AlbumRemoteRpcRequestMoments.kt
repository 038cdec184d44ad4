package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse
import kotlinx.coroutines.coroutineScope

/**
 * The call lambda returns the response that the Result carries.
 */
internal suspend fun AbsRemoteRpc.requestMoments(call: suspend () -> SharedAlbumsMomentsResponse): Result<SharedAlbumsMomentsResponse> =
    coroutineScope {
        // A failing child coroutine cancels its siblings and is rethrown here.
        invoker.handleRequest(call)
    }
