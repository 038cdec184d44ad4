/*
 * Wraps the albums service's mergeFaceGroups RPC as a suspend function.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.idl.service.AlbumsIService
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * Returns the possibly null MergeFaceGroupsResponse, or throws PanException, because
 * MergeFaceGroupsCallback resumes the continuation in one of those two ways.
 */
suspend fun mergeFaceGroups(request: MergeFaceGroupsRequest) = suspendCoroutine { cont ->
    RpcServices.get(AlbumsIService::class.java).mergeFaceGroups(request, MergeFaceGroupsCallback(cont))
}
