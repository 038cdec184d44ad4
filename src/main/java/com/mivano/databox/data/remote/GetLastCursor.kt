/*
 * Turns FileIService.get_last_cursor into a suspend call. LastCursorCallback resumes the coroutine
 * with the response, which may be null, or throws PanException when the RPC fails.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetLastCursorRequest
import com.mivano.databox.idl.model.GetLastCursorResponse
import com.mivano.databox.idl.service.FileIService
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getLastCursor(request: GetLastCursorRequest): GetLastCursorResponse? =
    suspendCoroutine {
        RpcServiceFactory.getService(FileIService::class.java).get_last_cursor(request, LastCursorCallback(it))
    }
