package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.model.VideoResponse
import com.mivano.databox.idl.service.DriveVideoIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

/**
 * 最近视频列表
 */
suspend fun getRecentList() = suspendCoroutine<VideoResponse?> { continuation ->
    RpcClient.service(DriveVideoIService::class.java)
        .recentList(
            EmptyRequest(),
            RecentListCallback(continuation)
        )
}
