/*
 * Turns the callback-based ongoing-event call on InviteIService into a suspend function, so the
 * caller waits until OngoingEventCallback resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetOnGoingEventRequest
import com.mivano.databox.idl.service.InviteIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

suspend fun getOngoingEvent(request: GetOnGoingEventRequest) = suspendCoroutine { continuation ->
    RpcClient.service(InviteIService::class.java)
        .get_ongoing_event(request,OngoingEventCallback(continuation))
}
