/*
 * Sends one report event with its share token through REPORT_SERVICE when invoked. The raw
 * Retrofit Response comes back, so the caller must check its status.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareReportEventRequest
import retrofit2.Response

internal class ReportEventCall(
    private val shareToken: String,
    private val request: ShareReportEventRequest,
) {

    suspend operator fun invoke(): Response<Unit> {
        return CommunityRpc.REPORT_SERVICE.reportEvent(shareToken, request)
    }
}
