/*
 * Turns the image service's listFaceGroups RPC into a suspending call, keeping the coroutine
 * suspended until ListFaceGroupsCallback resumes it with the response or a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.idl.service.ImageIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class ListFaceGroupsLambda(private val request: ImageFaceGroupsRequest) {

    suspend operator fun invoke(): ImageFaceGroupsResponse? = suspendCoroutine { continuation ->
        ServiceProvider.get(ImageIService::class.java).listFaceGroups(request, ListFaceGroupsCallback(continuation))
    }

}
