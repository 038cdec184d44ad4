/*
 * Fetches the all-audio and recent-audio lists through one shared Retrofit-created RecentService,
 * running each request on the IO dispatcher inside the inherited invoker's handleRequest, which
 * yields the Result returned to callers.
 */
package com.mivano.databox.intelligent.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.intelligent.service.api.RecentService
import com.mivano.databox.intelligent.service.idle.AllAudioListRequest
import com.mivano.databox.intelligent.service.idle.AllAudioListResponse
import com.mivano.databox.intelligent.service.idle.RecentAudioListRequest
import com.mivano.databox.intelligent.service.idle.RecentAudioListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecentRpc : AbsRemoteRpc() {

    @JvmField
    val RECENT_SERVICE: RecentService =
        HttpClientProvider.BASE_RETROFIT.create(
            RecentService::class.java
        )

    suspend fun getAllAudioList(
        request: AllAudioListRequest
    ): Result<AllAudioListResponse> {

        // withContext suspends the caller until handleRequest finishes on an IO thread, so a
        // caller on the main dispatcher is not blocked.
        return withContext(Dispatchers.IO) { invoker.handleRequest { RECENT_SERVICE.allAudioList(request) } }
    }

    suspend fun getRecentList(
        request: RecentAudioListRequest
    ): Result<RecentAudioListResponse> {
        return withContext(Dispatchers.IO) { invoker.handleRequest { RECENT_SERVICE.recentAudioList(request) } }
    }
}
