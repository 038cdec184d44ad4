/*
 * Turns the callback-based listMemoryStories RPC into a suspend call for coroutine callers.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.AimsListStoriesRequest
import com.mivano.databox.idl.service.AimsIService
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * The result type and any thrown error come from how MemoryStoriesCallback resumes the
 * continuation.
 */
suspend fun memoryStories(request: AimsListStoriesRequest) = suspendCoroutine { cont ->
    RpcServices.get(AimsIService::class.java).listMemoryStories(request, MemoryStoriesCallback(cont))
}
