/*
 * Wraps the asynchronous get_video_play_info RPC on DataboxIService in a suspending fetch. The
 * continuation is handed to GetVideoPlayInfoCallback, which resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetVideoPlayInfoRequest
import com.mivano.databox.idl.service.DataboxIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

class GetVideoPlayInfoCall(private val request: GetVideoPlayInfoRequest) {
    /**
     * fetch stays suspended until that callback resumes the continuation.
     */
    suspend fun fetch(): Any? = suspendCoroutine {
        val service: DataboxIService = RpcServiceFactory.getService(DataboxIService::class.java)
        service.get_video_play_info(request, GetVideoPlayInfoCallback(it))
    }
}
