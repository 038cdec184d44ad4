/*
 * Forwards a CreateFileRequest without conversion to ALBUM_SERVICE's createFile and returns the
 * FileInfoResponse it gets back.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse

internal suspend fun createFile(request: CreateFileRequest): FileInfoResponse =
    PanTransferRpc.ALBUM_SERVICE.createFile(request)
