/*
 * Routes a file images folder listing request through the client's invoker as a Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersResponse
import kotlin.Result

/**
 * noinline keeps call as a value that can be passed to handleRequest.
 */
internal suspend inline fun AbsRemoteRpc.requestFileImagesListFolders(noinline call: suspend () -> FileImagesListFoldersResponse): Result<FileImagesListFoldersResponse> {
    return invoker.handleRequest(call)
}
