/*
 * Calls the listHints RPC on the Aims service and suspends until ListHintsCallback delivers the
 * string list, which may be null, or throws.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsListHintsRequest
import com.mivano.databox.idl.service.AimsIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class ListHintsLambda(private val request: AimsListHintsRequest) {

    suspend operator fun invoke(): List<String>? = suspendCoroutine { continuation ->
        ServiceProvider.get(AimsIService::class.java).listHints(request, ListHintsCallback(continuation))
    }

}
