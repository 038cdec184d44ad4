package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.databox.idl.service.AimsIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceFactory

/**
 * 通过相册语义化检索文件 数据加载
 * @see com.mivano.databox.idl.service.AimsIService.search
 */
suspend fun aimsSearch(
    request: SearchFileRequest
): SearchFileResponseObject? =
    suspendCoroutine { continuation ->
        IdlServiceFactory.get(AimsIService::class.java).search(request, AimsSearchCallback(continuation))
    }
