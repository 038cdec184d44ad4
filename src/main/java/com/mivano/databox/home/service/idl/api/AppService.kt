/*
 * Declares Retrofit suspend calls that load the home screen's recent-watch, recent-save and widget
 * lists, and one call that removes a browse record. The three list calls send a fixed
 * Cache-Post-Enable header plus a per-call Only-If-Cached header, which Retrofit sends as the
 * Boolean's string form.
 */
package com.mivano.databox.home.service.idl.api

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.home.service.idl.model.AppRecentBrowseRecordRequest
import com.mivano.databox.home.service.idl.model.AppRecentRequest
import com.mivano.databox.home.service.idl.model.AppRecentSaveResponse
import com.mivano.databox.home.service.idl.model.AppRecentViewResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppService {

    /**
     * recentWatch needs a non-null body, while recentSave accepts a null one.
     */
    @Headers("Cache-Post-Enable:true")
    @POST("adrive/v1/user/home/recentWatch")
    suspend fun recentWatch(@Body request: AppRecentRequest, @Header("Only-If-Cached") cachePostForce: Boolean): AppRecentViewResponse

    @Headers("Cache-Post-Enable:true")
    @POST("adrive/v1/user/home/recentSave")
    suspend fun recentSave(@Body request: AppRecentRequest?, @Header("Only-If-Cached") onlyIfCached: Boolean): AppRecentSaveResponse

    @Headers("Cache-Post-Enable:true")
    @POST("apps/v1/user/home/widgets")
    suspend fun widgets(@Body request: EmptyRequest, @Header("Only-If-Cached") onlyIfCached: Boolean): AppWidgetsResponse

    /**
     * Has no cache headers, so it is sent as a plain POST.
     */
    @POST("adrive/v2/file/removeBrowseRecord")
    suspend fun removeFileBrowseRecord(@Body request: AppRecentBrowseRecordRequest): EmptyResponse
}
