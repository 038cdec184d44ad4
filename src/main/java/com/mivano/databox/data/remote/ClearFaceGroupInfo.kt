/*
 * Suspends while clearFaceGroupsInfo on AimsIService runs, and ClearFaceGroupInfoCallback resumes
 * it with Unit on success or throws PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsClearFacesNameRequest
import com.mivano.databox.idl.service.AimsIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun clearFaceGroupInfo(req: AimsClearFacesNameRequest) = suspendCoroutine<Unit> {
    IdlServiceProvider.getService(AimsIService::class.java).clearFaceGroupsInfo(req, ClearFaceGroupInfoCallback(it))
}
