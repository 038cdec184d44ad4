/*
 * Turns the callback-based get_video_preview_play_info RPC on FileIService into a suspending call.
 * fetch suspends, looks up the service and invokes it with the stored request. The anonymous
 * callback then resumes the coroutine with either the response or a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.idl.service.FileIService
import com.mivano.common.exception.PanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcCallback
import unnamed.RpcServiceFactory

class GetVideoPreviewPlayInfoCall(private val request: GetVideoPreviewPlayInfoRequest) {
    suspend fun fetch(): GetVideoPreviewPlayInfoResponse? = suspendCoroutine {
        val service: FileIService = RpcServiceFactory.getService(FileIService::class.java)
        service.get_video_preview_play_info(request, object :
            RpcCallback<GetVideoPreviewPlayInfoResponse>() {
            override fun onSuccess(response: GetVideoPreviewPlayInfoResponse?) {
                // A null response resumes with null rather than failing, so callers must handle
                // null.
                it.resume(response)
            }

            // The failure's code and reason are thrown from fetch as a PanException.
            override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
                it.resumeWithException(PanException(code, reason))
            }

        })
    }
}
