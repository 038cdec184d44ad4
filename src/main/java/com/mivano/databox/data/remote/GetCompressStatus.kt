/*
 * Turns OnLineUncompressService.getStatus into a suspend call that returns a non-null response.
 * CompressStatusCallback resumes the coroutine with that response or throws PanException on
 * failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CompressStatusRequest
import com.mivano.databox.idl.model.CompressStatusResponse
import com.mivano.databox.idl.service.OnLineUncompressService
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getCompressStatus(request: CompressStatusRequest): CompressStatusResponse =
    suspendCoroutine {
        RpcServiceFactory.getService(OnLineUncompressService::class.java).getStatus(request, CompressStatusCallback(it))
    }
