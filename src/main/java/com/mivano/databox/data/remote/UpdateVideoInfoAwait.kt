/*
 * Suspends until the video info update RPC finishes through UpdateVideoInfoCallback, returning
 * Unit on success and throwing the callback's PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.VideoUpdateRequest
import com.mivano.databox.idl.service.DriveVideoIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun updateVideoInfoAwait(request: VideoUpdateRequest): Unit =
    suspendCoroutine { continuation ->
        RpcServiceFactory.getService(DriveVideoIService::class.java).update(request, UpdateVideoInfoCallback(continuation))
    }
