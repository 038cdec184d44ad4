/*
 * Converts the request with toModel and calls FILE_SERVICE.createWithFolders, whereas albumCreate
 * uses the plain create.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse

internal suspend fun create(request: CreateFileRequestObject): FileInfoResponse =
    PanTransferRpc.FILE_SERVICE.createWithFolders(request.toModel())
