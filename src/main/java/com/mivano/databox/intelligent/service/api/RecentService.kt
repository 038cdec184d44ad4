/*
 * Retrofit suspend calls that post the drive ID lists and get audio files back, either as the full
 * list or as a recent list.
 */
package com.mivano.databox.intelligent.service.api

import com.mivano.databox.intelligent.service.idle.AllAudioListRequest
import com.mivano.databox.intelligent.service.idle.AllAudioListResponse
import com.mivano.databox.intelligent.service.idle.RecentAudioListRequest
import com.mivano.databox.intelligent.service.idle.RecentAudioListResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 个人/企业最近
 */

interface RecentService {

    /**
     * The request can carry a marker and a limit, and the reply returns a next marker.
     */
    @POST("adrive/v2/audio/list")
    suspend fun allAudioList(@Body request: AllAudioListRequest): AllAudioListResponse

    @POST("adrive/v2/audio/recentList")
    suspend fun recentAudioList(@Body request: RecentAudioListRequest): RecentAudioListResponse
}
