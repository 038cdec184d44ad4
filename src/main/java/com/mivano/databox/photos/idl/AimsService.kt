/*
 * Declares the POST endpoints for listing tags and for listing, counting and deferring
 * clutter-removal items; Retrofit generates the implementation and callers invoke these from
 * coroutines.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AimsService {
    /**
     * The path is relative and is resolved against the Retrofit base URL; the decoded body is
     * returned directly, so a non-2xx status is thrown as an HttpException.
     */
    @POST("v2/aims/list_tags")
    suspend fun listTags(@Body aimsListTagRequest: AimsListTagRequest?): AimsListTagResponse

    @POST("v2/aims/clutter_removal/list")
    suspend fun getClutterRemovalItemsList(@Body request: ClutterRemovalItemsListRequest?): ClutterRemovalItemsListResponse

    /**
     * Unlike the other calls, this returns the raw Response, so the caller must check the status
     * itself because no exception is thrown.
     */
    @POST("v2/aims/clutter_removal/defer")
    suspend fun deferClutterRemovalItems(@Body request: ClutterRemovalDeferItemsRequest?): Response<Unit>

    @POST("v2/aims/clutter_removal/count")
    suspend fun getClutterRemovalItemsCount(@Body request: ClutterRemovalItemsCountRequest?): ClutterRemovalItemsCountResponse
}
