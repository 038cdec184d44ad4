/*
 * Groups five suspending Retrofit POST calls around video playback. Four of them share one preview
 * request type and one response type, and differ only by path. The by-share call also sends a
 * share token as a header. The fifth posts a file-and-drive request and gets back one page of file
 * models with a next marker.
 */
package com.mivano.databox.mediaplayer.rpc.api

import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdRequest
import com.mivano.databox.mediaplayer.rpc.idl.CompilationVideoByFileIdResponse
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FileService {
    @POST("v2/file/get_video_preview_play_info")
    suspend fun getVideoPreviewPlayInfo(@Body request: GetVideoPreviewPlayInfoRequest?): GetVideoPreviewPlayInfoResponse

    @POST("adrive/v1/sharedAlbum/getVideoPreviewPlayInfo")
    suspend fun getSharedAlbumVideoPreviewPlayInfo(@Body request: GetVideoPreviewPlayInfoRequest?): GetVideoPreviewPlayInfoResponse

    /**
     * When shareToken is null, Retrofit leaves the x-share-token header out of the request.
     */
    @POST("adrive/v2/file/get_video_preview_play_info_by_share")
    suspend fun getVideoPreviewPlayInfoByShare(@Header("x-share-token") shareToken: String?,@Body request: GetVideoPreviewPlayInfoRequest?): GetVideoPreviewPlayInfoResponse

    @POST("adrive/v2/file/get_video_preview_play_info_for_download")
    suspend fun getVideoDownloadInfo(@Body request: GetVideoPreviewPlayInfoRequest?):GetVideoPreviewPlayInfoResponse

    /**
     * To walk all pages, feed each response's nextMarker back as the next request's marker.
     */
    @POST("adrive/v2/video/compilation/listByFileInfo")
    suspend fun compilationListByFileId(@Body request: CompilationVideoByFileIdRequest?): CompilationVideoByFileIdResponse

}
