/*
 * Suspends the caller until the audio-play-info RPC on DataboxIService answers. It hands the
 * coroutine's continuation to GetAudioPlayInfoCallback.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetAudioPlayInfoRequest
import com.mivano.databox.idl.model.GetAudioPlayInfoResponse
import com.mivano.databox.idl.service.DataboxIService
import unnamed.RpcServiceFactory
import kotlin.coroutines.suspendCoroutine

suspend fun getAudioPlayInfo(request: GetAudioPlayInfoRequest): GetAudioPlayInfoResponse? =
    suspendCoroutine {
        RpcServiceFactory.getService(DataboxIService::class.java).get_audio_play_info(request, GetAudioPlayInfoCallback(it))
    }
