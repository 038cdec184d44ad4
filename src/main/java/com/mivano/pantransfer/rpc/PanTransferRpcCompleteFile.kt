/*
 * Completes a file through FILE_SERVICE, while complete sends the same request type to
 * ALBUM_SERVICE instead.
 */
package com.mivano.pantransfer.rpc

import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest

internal suspend fun completeFile(request: CompleteFileRequest): GetFileResponse =
    PanTransferRpc.FILE_SERVICE.complete(request)
