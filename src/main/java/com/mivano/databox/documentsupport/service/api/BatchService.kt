/*
 * Declares Retrofit endpoints for submitting cross-drive copy and move jobs and video and v4 batch
 * requests, and for looking up asynchronous task state. Each endpoint is a suspending POST that
 * sends its request object as the body. The paths have no leading slash, so Retrofit resolves them
 * relative to the base URL it is built with.
 */
package com.mivano.databox.documentsupport.service.api

import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchRequest
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchResponse
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskRequest
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Only adriveBatchV4 takes extra headers; when the caller omits the map, it defaults to an empty
 * one and no headers are added. Four request bodies are nullable, while both async task lookups
 * require one.
 */
interface BatchService {
    /**
     * 提交跨网盘复制任务
     */
    @POST("adrive/v2/file/crossDriveCopy")
    suspend fun adriveBatchCopy(@Body request: AdriveBatchRequest?): AdriveBatchResponse

    /**
     * 提交跨网盘移动任务
     */
    @POST("adrive/v2/file/crossDriveMove")
    suspend fun adriveBatchMove(@Body request: AdriveBatchRequest?): AdriveBatchResponse

    /**
     * 提交视频批量请求
     */
    @POST("adrive/v2/video/batch")
    suspend fun adriveVideoBatchV2(@Body request: PDSBatchRequest?): PDSBatchResponse

    /**
     * v4批量请求提交
     */
    @POST("adrive/v4/batch")
    suspend fun adriveBatchV4(
        @Body request: PDSBatchRequest?,
        @HeaderMap headerMap: Map<String, String>? = hashMapOf()
    ): PDSBatchResponse

    /**
     * 查询公共异步任务状态
     */
    @POST("v2/async_task/get")
    suspend fun asyncTaskGet(@Body request: PDSAsyncTaskRequest): PDSAsyncTaskResponse

    /**
     * 获取A盘最近的一个异步任务
     */
    @POST("adrive/v2/file/getLatestAsyncTask")
    suspend fun getLatestAsyncTask(@Body request: LatestAsyncTaskRequest): LatestAsyncTaskResponse
}
