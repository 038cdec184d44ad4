/*
 * Sends a share report event through ApiV2IService as a suspend call.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareReportEventRequest
import com.mivano.databox.idl.service.ApiV2IService
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * The share token goes as a separate argument next to the request; the call returns Unit or throws
 * PanException.
 */
suspend fun reportEvent(shareToken: String, request: ShareReportEventRequest) =
    suspendCoroutine { cont ->
        RpcServices.get(ApiV2IService::class.java).report_event(shareToken, request, ReportEventCallback(cont))
    }
