/*
 * Retrofit interface for the bookmark endpoints: list, add, delete and get. Each is a suspend POST
 * that sends its request object as the body and returns the decoded response, so it must be called
 * from a coroutine.
 */
package com.mivano.databox.webview.rpc.services

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.webview.rpc.idl.CollectModel
import com.mivano.databox.webview.rpc.idl.SearchCollectAddItemRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectDeleteRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectDetailsRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectItemRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectItemResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {

    /**
     * With a leading slash, Retrofit resolves each path from the host root of the base URL and
     * drops any path the base URL has.
     */
    @POST("/adrive/v1/bookmark/list")
    suspend fun searchCollect(@Body request: SearchCollectItemRequest): SearchCollectItemResponse

    @POST("/adrive/v1/bookmark/add")
    suspend fun searchCollectAdd(@Body request: SearchCollectAddItemRequest): CollectModel

    @POST("/adrive/v1/bookmark/delete")
    suspend fun searchCollectDelete(@Body request: SearchCollectDeleteRequest): EmptyResponse

    @POST("/adrive/v1/bookmark/get")
    suspend fun searchCollectDetails(@Body request: SearchCollectDetailsRequest): CollectModel

}
