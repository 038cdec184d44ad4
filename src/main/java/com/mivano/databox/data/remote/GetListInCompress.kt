/*
 * Turns OnLineUncompressService.getList into a suspend call that returns a non-null response.
 * ListInCompressCallback resumes the coroutine with that response or throws PanException on
 * failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.PreviewCompressListRequest
import com.mivano.databox.idl.model.PreviewCompressListResponse
import com.mivano.databox.idl.service.OnLineUncompressService
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getListInCompress(request: PreviewCompressListRequest): PreviewCompressListResponse =
    suspendCoroutine {
        RpcServiceFactory.getService(OnLineUncompressService::class.java).getList(request, ListInCompressCallback(it))
    }
