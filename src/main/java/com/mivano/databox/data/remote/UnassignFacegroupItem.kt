/*
 * Wraps the album service's unassign call as a suspend function that resumes when
 * UnassignFacegroupItemCallback receives the outcome.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UnassignFacegroupItemRequest
import com.mivano.databox.idl.service.AlbumsIService
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 删除图片/视频文件里的人物组
 */
suspend fun unassignFacegroupItem(request: UnassignFacegroupItemRequest) =
    suspendCoroutine<Void?> {
        // Success returns null, and errors surface as PanException.
        ServiceFactory.create(AlbumsIService::class.java)
            .unassignFacegroupItem(request, UnassignFacegroupItemCallback(it))
    }
