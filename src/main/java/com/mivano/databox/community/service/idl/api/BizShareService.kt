/*
 * Posts a RecentUpdateRequest to one Retrofit endpoint and suspends until RecentUpdateResponse is
 * parsed; an HTTP error status throws HttpException instead.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.databox.community.service.idl.model.RecentUpdateRequest
import com.mivano.databox.community.service.idl.model.RecentUpdateResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BizShareService {
    @POST("adrive/v2/share_link/get_recent_update_files")
    suspend fun getRecentUpdateFiles(
        @Body request: RecentUpdateRequest?
    ): RecentUpdateResponse
}
