/*
 * Runs the file service's list_delta RPC as a suspending function, so the caller receives the
 * response, possibly null, or the PanException thrown through ListDeltaCallback.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListDeltaRequest
import com.mivano.databox.idl.model.ListDeltaResponse
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class ListDeltaLambda(private val request: ListDeltaRequest) {

    suspend operator fun invoke(): ListDeltaResponse? = suspendCoroutine { continuation ->
        ServiceProvider.get(FileIService::class.java).list_delta(request, ListDeltaCallback(continuation))
    }

}
