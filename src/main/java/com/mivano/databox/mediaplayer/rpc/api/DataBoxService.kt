/*
 * Declares one suspending Retrofit call that posts an audio play-info request and returns the
 * decoded play-info response.
 */
package com.mivano.databox.mediaplayer.rpc.api

import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetAudioPlayInfoResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Callers run this inside a coroutine. Non-success HTTP replies surface as thrown exceptions, not
 * as a response.
 */
interface DataBoxService {
    /**
     * 播放音频时，调用该接口，选择不同的播放请求和音频播放质量，返回该音频的播放地址
     * @param request GetAudioPlayInfoRequest
     */
    @POST("v2/databox/get_audio_play_info")
    suspend fun getAudioPlayInfo(@Body request: GetAudioPlayInfoRequest?): GetAudioPlayInfoResponse
}
