/*
 * Sends an album creation request, converted by toModel, to FILE_SERVICE and returns its file
 * info.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse

internal suspend fun albumCreate(request: CreateFileRequestObject): FileInfoResponse =
    PanTransferRpc.FILE_SERVICE.create(request.toModel())
