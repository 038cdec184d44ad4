/*
 * Declares Retrofit suspend endpoints for the video room, each posting its request object as the
 * JSON body. The three listing calls share VideoResponse, which holds a page of files plus
 * next_marker and total_count. A video update decodes the changed FileModel, while the compilation
 * update returns only the raw HTTP response.
 */
package com.mivano.databox.videoroom.service.api

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.videoroom.service.idl.CompilationVideoRequest
import com.mivano.databox.videoroom.service.idl.CompilationVideoUpdateRequest
import com.mivano.databox.videoroom.service.idl.RecentVideoRequest
import com.mivano.databox.videoroom.service.idl.VideoListRequest
import com.mivano.databox.videoroom.service.idl.VideoResponse
import com.mivano.databox.videoroom.service.idl.VideoUpdateRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VideoService {

    @POST("adrive/v2/video/list")
    suspend fun list(@Body request: VideoListRequest?): VideoResponse

    @POST("adrive/v2/video/update")
    suspend fun update(@Body request: VideoUpdateRequest?): FileModel

    @POST("adrive/v2/video/recentList")
    suspend fun recentList(@Body request: RecentVideoRequest?): VideoResponse

    @POST("adrive/v2/video/compilation/list")
    suspend fun compilationList(@Body request: CompilationVideoRequest?): VideoResponse

    /**
     * Returning Response<Unit> means an error status does not throw here, so callers must check
     * isSuccessful themselves.
     */
    @POST("adrive/v2/video/compilationUpdate")
    suspend fun updateCompilation(
        @Body request: CompilationVideoUpdateRequest?
    ): Response<Unit>
}
