/*
 * Overloads getUploadUrl by request type: a GetUploadUrlRequest goes unchanged to ALBUM_SERVICE
 * instead of FILE_SERVICE.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequest

 internal suspend fun getUploadUrl(request: GetUploadUrlRequest): FileInfoResponse = PanTransferRpc.ALBUM_SERVICE.getUploadUrl(request)
