/*
 * Wraps a BatchService so that its three batch calls split a request into chunks of at most 100
 * sub-requests, send each chunk through the wrapped service one after another, and merge all
 * returned sub-responses into one response. Every other BatchService member goes straight to the
 * wrapped instance through Kotlin delegation.
 */
package com.mivano.databox.client.services

import com.mivano.databox.idl.model.BatchSubResponse
import com.mivano.databox.idl.model.PDSBatchRequest
import com.mivano.databox.idl.model.PDSBatchResponse
import kotlin.math.min
import com.mivano.databox.documentsupport.service.api.BatchService

class BatchServiceDelegate(
        private val batchService: BatchService): BatchService by batchService {
    companion object {
        // 分批请求，每批最多100条
        private const val BATCH_SIZE = 100
    }

    override suspend fun batchV2(
            request: PDSBatchRequest?,
            headerMap: Map<String, String>?
    ): PDSBatchResponse? {
        return batchRequest(request) { batchService.batchV2(it, headerMap) }
    }

    override suspend fun adriveBatchV2(request: PDSBatchRequest?): PDSBatchResponse? {
        return batchRequest(request) { batchService.adriveBatchV2(it) }
    }

    override suspend fun batchV3(request: PDSBatchRequest?): PDSBatchResponse? {
        return batchRequest(request) { batchService.batchV3(it) }
    }

    suspend fun batchRequest(
            request: PDSBatchRequest?,
            subCall: suspend (PDSBatchRequest) -> PDSBatchResponse?
    ): PDSBatchResponse {
        val responses = ArrayList<BatchSubResponse>()
        // A null request makes no calls and yields an empty response rather than null.
        if (request != null) {
            val total = request.requests.size
            // For example, 250 sub-requests give from = 0, 100, 200 and to = 100, 200, 250, so
            // three calls carry 100, 100 and 50 items.
            for (from in 0 until total step BATCH_SIZE) {
                val to = min(request.requests.size, from + BATCH_SIZE)
                val sendRequest = PDSBatchRequest().apply {
                    // subList is a view backed by the caller's list, not a copy.
                    requests = request.requests.subList(from, to)
                    resource = request.resource
                }
                val send = subCall(sendRequest)
                // A null chunk response is skipped, so its sub-responses are silently absent from
                // the merged result.
                send?.let {
                    responses.addAll(it.responses)
                }
            }
        }
        return PDSBatchResponse().also {
            it.responses = responses
        }
    }
}
