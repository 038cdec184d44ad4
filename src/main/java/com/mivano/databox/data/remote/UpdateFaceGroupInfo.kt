/*
 * Sends the face group update through ImageIService and suspends until UpdateFaceGroupInfoCallback
 * resumes with Unit or throws PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.databox.idl.service.ImageIService
import unnamed.ServiceFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 更新人物组信息
 */
suspend fun updateFaceGroupInfo(request: ImageFaceGroupsEmptyNameRequest) =
    suspendCoroutine<Unit> {
        ServiceFactory.create(ImageIService::class.java)
            .updateFaceGroupInfo(request, UpdateFaceGroupInfoCallback(it))
    }
