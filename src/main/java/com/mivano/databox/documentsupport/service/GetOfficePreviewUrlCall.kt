/*
 * Keeps one office preview URL request and forwards it unchanged to getOfficePreviewUrl on the
 * shared service.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlRequest
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlResponse

class GetOfficePreviewUrlCall(private val request: OfficePreviewUrlRequest) {
    /**
     * It suspends until the service answers, then returns that response with no checks.
     */
    suspend fun call(): OfficePreviewUrlResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getOfficePreviewUrl(request)
    }
}
