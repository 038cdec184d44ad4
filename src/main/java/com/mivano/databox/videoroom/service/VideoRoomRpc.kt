/*
 * Wraps a Retrofit-created VideoService in suspend functions that list videos, list compilations,
 * fetch recent videos and update video or compilation details. Each function moves to
 * Dispatchers.IO, runs one service call inside the inherited invoker's handleRequest, and hands
 * back the outcome as a Result. The object shares a single service instance across all calls.
 */
package com.mivano.databox.videoroom.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.videoroom.service.api.VideoService
import com.mivano.databox.videoroom.service.idl.CompilationVideoRequest
import com.mivano.databox.videoroom.service.idl.CompilationVideoUpdateRequest
import com.mivano.databox.videoroom.service.idl.RecentVideoRequest
import com.mivano.databox.videoroom.service.idl.VideoListRequest
import com.mivano.databox.videoroom.service.idl.VideoResponse
import com.mivano.databox.videoroom.service.idl.VideoUpdateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object VideoRoomRpc : AbsRemoteRpc() {

    @JvmField
    val VIDEO_SERVICE: VideoService =
        HttpClientProvider.BASE_RETROFIT.create(VideoService::class.java)

    /**
     * A null request is passed unchanged to the service's list call.
     */
    suspend fun getVideoList(request: VideoListRequest?): Result<VideoResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                VIDEO_SERVICE.list(request)
            }
        }
    }

    suspend fun getCompilationList(request: CompilationVideoRequest): Result<VideoResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                VIDEO_SERVICE.compilationList(request)
            }
        }
    }

    /**
     * With the default null driveId, a RecentVideoRequest holding null is still built and sent.
     */
    suspend fun getRecentList(driveId: String? = null): Result<VideoResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                VIDEO_SERVICE.recentList(RecentVideoRequest(driveId))
            }
        }
    }

    suspend fun updateVideoInfo(request: VideoUpdateRequest): Result<FileModel> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                VIDEO_SERVICE.update(request)
            }
        }
    }

    /**
     * Unlike the other functions, this one returns the raw Retrofit Response, so callers read the
     * status themselves.
     */
    suspend fun updateCompilation(request: CompilationVideoUpdateRequest): Result<Response<Unit>> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                VIDEO_SERVICE.updateCompilation(request)
            }
        }
    }
}
