/*
 * Fetches the voice-recognition token from the server. VoiceService is the Retrofit interface,
 * built from the shared base Retrofit. getToken calls it on the IO dispatcher through the
 * inherited invoker and returns its Result.
 */
package com.mivano.databox.biz.voice.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The voice-recognition token: the speech SDK's gateway takes it on each dialog.
 */
object VoiceRemoteRpc : AbsRemoteRpc() {

    private val VOICE_SERVICE: VoiceService = HttpClientProvider.BASE_RETROFIT.create(VoiceService::class.java)

    suspend fun getToken(request: EmptyRequest): Result<VoiceTokenResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest { VOICE_SERVICE.getToken(request) }
    }
}

interface VoiceService {
    /**
     * The path is relative to the base URL of BASE_RETROFIT.
     */
    @POST("adrive/v1/voice/getToken")
    suspend fun getToken(@Body request: EmptyRequest): VoiceTokenResponse
}

data class VoiceTokenResponse(
    var token: String = ""
)
