/*
 * Runs the online uncompress request as a suspend call: the caller waits until UncompressCallback
 * resumes it with the UncompressResponse or a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UncompressRequest
import com.mivano.databox.idl.model.UncompressResponse
import com.mivano.databox.idl.service.OnLineUncompressService
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 在线解压接口
 */
suspend fun uncompress(request: UncompressRequest) =
    suspendCoroutine<UncompressResponse> {
        ServiceFactory.create(OnLineUncompressService::class.java)
            .unCompress(request, UncompressCallback(it))
    }
