/*
 * Runs a FileImagesListImagesResponse call through the receiver's invoker and returns the
 * invoker's Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestFileImagesTimelineList(call: suspend () -> FileImagesListImagesResponse): Result<FileImagesListImagesResponse> =
    coroutineScope {
        // This Result is the block's value, and coroutineScope returns it as the function's value.
        invoker.handleRequest(call)
    }
