package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse
import kotlinx.coroutines.coroutineScope

/**
 * The call lambda returns the response that the Result carries.
 */
internal suspend fun AbsRemoteRpc.requestFileImagesRecommendations(call: suspend () -> FileImagesRecommendationsResponse): Result<FileImagesRecommendationsResponse> =
    coroutineScope {
        // coroutineScope returns only after every coroutine started inside it has finished.
        invoker.handleRequest(call)
    }
