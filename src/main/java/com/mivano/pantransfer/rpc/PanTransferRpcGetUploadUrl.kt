/*
 * Converts the request with toModel() before calling FILE_SERVICE, so the service gets the
 * converted form rather than the object itself.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequestObject

 internal suspend fun getUploadUrl(request: GetUploadUrlRequestObject): FileInfoResponse = PanTransferRpc.FILE_SERVICE.getUploadUrl(request.toModel())
