/*
 * Completes a file through ALBUM_SERVICE, while completeFile sends the same request type to
 * FILE_SERVICE instead.
 */
package com.mivano.pantransfer.rpc

import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest

internal suspend fun complete(request: CompleteFileRequest): GetFileResponse =
    PanTransferRpc.ALBUM_SERVICE.complete(request)
