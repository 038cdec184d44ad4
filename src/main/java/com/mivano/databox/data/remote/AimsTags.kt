package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsListTagRequest
import com.mivano.databox.idl.model.AimsListTagResponse
import com.mivano.databox.idl.service.AimsIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceFactory

/**
 * 获取所有标签 数据加载
 * @see com.mivano.databox.idl.service.AimsIService.listTags
 */
suspend fun aimsTags(
    request: AimsListTagRequest
): AimsListTagResponse? =
    suspendCoroutine { continuation ->
        IdlServiceFactory.get(AimsIService::class.java).listTags(request, AimsTagsCallback(continuation))
    }
