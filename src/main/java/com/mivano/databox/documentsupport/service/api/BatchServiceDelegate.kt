/*
 * Wraps another BatchService and forwards every call to it. The two batch calls are split first,
 * so that no single upstream request carries more than RPC_REQUEST_MAX_COUNT entries. batchRequest
 * walks the entry list in fixed-size slices and calls the wrapped service once per slice, waiting
 * for each call before sending the next. It then joins the returned sub-responses, in slice order,
 * into one PDSBatchResponse. The copy, move and async-task calls pass through unchanged.
 */
package com.mivano.databox.documentsupport.service.api

import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchResponse
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse
import kotlin.math.min

import retrofit2.http.Body
import retrofit2.http.POST

class BatchServiceDelegate(@JvmField val batchService: BatchService) : BatchService {

    /**
     * The same headerMap is sent with every slice.
     */
    override suspend fun adriveBatchV4(request: PDSBatchRequest?, headerMap: Map<String, String>?): PDSBatchResponse {
        return request.batchRequest { sub ->
            batchService.adriveBatchV4(sub, headerMap)
        }
    }

    override suspend fun adriveVideoBatchV2(request: PDSBatchRequest?): PDSBatchResponse {
        return request.batchRequest { sub ->
            batchService.adriveVideoBatchV2(sub)
        }
    }

    /**
     * 批量请求，当请求数量大于 100 个时，将请求拆分成多个请求，每次请求不超过 100 个
     */
    suspend fun PDSBatchRequest?.batchRequest(subCall: suspend (request: PDSBatchRequest) -> PDSBatchResponse?) : PDSBatchResponse {
        val responses = mutableListOf<BatchSubResponse>()
        // A null request makes no call and returns a response with an empty list.
        if (this != null) {
            // With 250 entries, i takes 0, 100 and 200, giving slices of 100, 100 and 50. An empty
            // list makes no call at all.
            for (i in 0 until this.requests.size step RPC_REQUEST_MAX_COUNT) {
                // min caps the last slice at the end of the list. subList is a view over the
                // caller's list, not a copy.
                val subRequests = this.requests.subList(i, min(this.requests.size, i + RPC_REQUEST_MAX_COUNT))
                val subRequest = PDSBatchRequest().apply {
                    this.requests = subRequests
                    // Each slice keeps the outer request's resource.
                    this.resource = this@batchRequest.resource
                }
                // If a slice throws, the exception propagates and any results gathered so far are
                // dropped.
                val subResponse = subCall(subRequest)
                // A null slice response adds nothing, so the merged list can hold fewer entries
                // than were sent.
                if (subResponse != null) {
                    responses.addAll(subResponse.responses)
                }
            }
        }
        return PDSBatchResponse().also { it.responses = responses }
    }

    @POST("adrive/v2/file/crossDriveCopy")
    override suspend fun adriveBatchCopy(@Body request: AdriveBatchRequest?): AdriveBatchResponse {
        return batchService.adriveBatchCopy(request)
    }

    @POST("adrive/v2/file/crossDriveMove")
    override suspend fun adriveBatchMove(@Body request: AdriveBatchRequest?): AdriveBatchResponse {
        return batchService.adriveBatchMove(request)
    }

    @POST("v2/async_task/get")
    override suspend fun asyncTaskGet(@Body request: PDSAsyncTaskRequest): PDSAsyncTaskResponse {
        return batchService.asyncTaskGet(request)
    }

    @POST("adrive/v2/file/getLatestAsyncTask")
    override suspend fun getLatestAsyncTask(@Body request: LatestAsyncTaskRequest): LatestAsyncTaskResponse {
        return batchService.getLatestAsyncTask(request)
    }

    companion object {

        /**
         * RPC 请求单次最大请求数
         */
        const val RPC_REQUEST_MAX_COUNT = 100
    }
}
