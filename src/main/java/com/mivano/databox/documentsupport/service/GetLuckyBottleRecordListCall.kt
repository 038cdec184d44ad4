/*
 * Keeps one lucky-bottle list request and forwards it unchanged to getLuckyBottleRecordList on the
 * shared service.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListResponse

class GetLuckyBottleRecordListCall(private val request: LuckyBottleListRequest) {
    /**
     * The service's response is returned as it is, and any exception it throws reaches the caller.
     */
    suspend fun call(): LuckyBottleListResponse {
        return FileOperationRpc.FILE_OPERATION_SERVICE.getLuckyBottleRecordList(request)
    }
}
