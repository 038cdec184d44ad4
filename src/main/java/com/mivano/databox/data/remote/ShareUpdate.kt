/*
 * Suspends the caller until the share service answers the update request, yielding a Void? result
 * or a thrown failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareUpdateRequest
import com.mivano.databox.idl.service.ShareIService
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 分享：修改分享设置
 *
 */
suspend fun shareUpdate(request: ShareUpdateRequest) = suspendCoroutine<Void?> {
    ServiceFactory.create(ShareIService::class.java)
        .update(request, ShareUpdateCallback(it))
}
