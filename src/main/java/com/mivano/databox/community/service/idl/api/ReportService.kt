/*
 * Posts a share event with an optional x-share-token header, which Retrofit omits when the token
 * is null; Response<Unit> exposes the status without throwing on errors.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.databox.community.service.idl.model.ShareReportEventRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReportService {
    @POST("v2/report_event")
    suspend fun reportEvent(
        @Header("x-share-token") shareToken: String?,
        @Body request: ShareReportEventRequest?
    ): Response<Unit>
}
