/*
 * Declares the Retrofit endpoints used for personal albums, shared albums with their members and
 * moments, sleep backup reports, face groups, AI albums and AI memories. Each method is a suspend
 * POST: its request object is serialized as the body, and the declared return type is deserialized
 * from the reply, so calls must run inside a coroutine. Paths are relative and resolve against the
 * Retrofit instance's base URL. Most paths start with adrive, but the face-group merge path does
 * not. Several endpoints share request or response types, so one model can serve related calls. A
 * non-2xx reply surfaces as an exception thrown from the suspended call.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumExistRequest
import com.mivano.databox.photos.idl.model.AlbumExistResponse
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumListPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumListRequest
import com.mivano.databox.photos.idl.model.AlbumListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoAddedResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoSearchRequest
import com.mivano.databox.photos.idl.model.AlbumSearchRequest
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import com.mivano.databox.photos.idl.model.BackupDeviceResponse
import com.mivano.databox.photos.idl.model.CopyFileToAlbumRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskShareResponse
import com.mivano.databox.photos.idl.model.ListAlbumHomeListRequest
import com.mivano.databox.photos.idl.model.ListAlbumHomeListResponse
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesRequest
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDeleteRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumRenameRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDeleteRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListResponse
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentRequest
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentResponse
import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.CopyFileResponse
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumResponse
import com.mivano.databox.photos.idl.model.album.CreateMomentRequest
import com.mivano.databox.photos.idl.model.album.DeleteMomentRequest
import com.mivano.databox.photos.idl.model.album.DeleteSharedAlbumFilesRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.ShareAlbumMomentsRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumListResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRemoveRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumResponse
import com.mivano.databox.photos.idl.model.backup.GetSleepBackupRecordHistoryRequest
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistoryResponse
import com.mivano.databox.photos.idl.model.backup.SleepBackupRecordRequest
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Holds no state of its own. Retrofit.create supplies the implementation, and each call is an
 * independent HTTP request, so any ordering between calls is up to the caller.
 */
interface AlbumService {

    /**
     * Takes the same AlbumSelfRequest as deleteAlbum, so one object that identifies an album
     * serves both the fetch and the delete.
     */
    @POST("adrive/v1/album/get")
    suspend fun getAlbum(@Body request: AlbumSelfRequest): AlbumInfoResponse

    /**
     * Returns AlbumListResponse, the same type searchAlbum yields, so list and search results can
     * be handled by one code path.
     */
    @POST("adrive/v1/album/list")
    suspend fun listAlbum(@Body request: AlbumListRequest): AlbumListResponse

    /**
     * Asks whether the album described by the request exists; the answer comes wrapped in
     * AlbumExistResponse rather than as a bare Boolean.
     */
    @POST("adrive/v1/album/exist")
    suspend fun isAlbumExist(@Body request: AlbumExistRequest): AlbumExistResponse

    /**
     * Reads the history for the v2 sleep_upload_report path that reportSleepBackupRecord posts to;
     * the only difference in the path is the _history suffix.
     */
    @POST("adrive/v2/backup/sleep_upload_report_history")
    suspend fun getSleepBackupHistory(@Body request: GetSleepBackupRecordHistoryRequest):
        SleepBackupHistoryResponse

    /**
     * Shares AlbumListResponse with listAlbum; only the request type and the path differ.
     */
    @POST("adrive/v1/album/search")
    suspend fun searchAlbum(@Body request: AlbumSearchRequest): AlbumListResponse

    /**
     * Replies with AlbumInfoResponse, the same type getAlbum and updateAlbum return.
     */
    @POST("adrive/v1/album/create")
    suspend fun createAlbum(@Body request: AlbumCreateRequest): AlbumInfoResponse

    /**
     * Declares no return type, so the result is Unit. Retrofit discards any response body, yet a
     * non-2xx status still throws from the call.
     */
    @POST("adrive/v1/album/delete")
    suspend fun deleteAlbum(@Body request: AlbumSelfRequest)

    /**
     * Replies with AlbumInfoResponse, matching the type used by getAlbum and createAlbum.
     */
    @POST("adrive/v1/album/update")
    suspend fun updateAlbum(@Body request: AlbumUpdateRequest): AlbumInfoResponse

    /**
     * Shares AlbumPhotoRequest with deletePhotoFromAlbum, so the same file selection can be built
     * once and then added or removed; only adding returns a body, AlbumPhotoAddedResponse.
     */
    @POST("adrive/v1/album/add_files")
    suspend fun addPhotoToAlbum(@Body request: AlbumPhotoRequest): AlbumPhotoAddedResponse

    /**
     * Shares AlbumPhotoListResponse with searchPhotoFromAlbum, so listed and searched album files
     * can be handled alike.
     */
    @POST("adrive/v1/album/list_files")
    suspend fun listPhotoFromAlbum(@Body request: AlbumListPhotoRequest): AlbumPhotoListResponse

    /**
     * Searches files inside an album; the reply type is the same one listPhotoFromAlbum uses.
     */
    @POST("adrive/v1/album/search_files")
    suspend fun searchPhotoFromAlbum(@Body request: AlbumPhotoSearchRequest): AlbumPhotoListResponse

    /**
     * Like deleteAlbum, returns Unit, so success is signalled only by the call completing without
     * an exception.
     */
    @POST("adrive/v1/album/delete_files")
    suspend fun deletePhotoFromAlbum(@Body request: AlbumPhotoRequest)

    // 相册列表信息

    @POST("adrive/v1/user/albums_info")
    suspend fun albumsInfo(@Body request: EmptyRequest?): AlbumsInfoResponse

    /**
     * Sends the share token in the x-share-token header, which Retrofit omits entirely when the
     * value is null. The reply is an async-task type, and AsyncTaskService.get has an overload
     * carrying the same header.
     */
    @POST("adrive/v1/album/copy_files_from_sharelink")
    suspend fun copyFileToAlbum(
        @Header("x-share-token") shareToken: String?,
        @Body request: CopyFileToAlbumRequest
    ): GetAsyncTaskShareResponse


    /**
     * First of the two albumHome calls; fetches the album tab's main-feature summary.
     */
    @POST("adrive/v1/albumHome/summary")
    suspend fun listHomeAlbumTabSummary(@Body request: ListAlbumTabMainFeaturesRequest):
        ListAlbumTabMainFeaturesResponse

    /**
     * Second albumHome call; returns the home album list in ListAlbumHomeListResponse.
     */
    @POST("adrive/v1/albumHome/albumList")
    suspend fun listAlbumHomeList(@Body request: ListAlbumHomeListRequest): ListAlbumHomeListResponse

    // 分享相册
    /**
     * 创建分享相册
     */
    @POST("adrive/v1/sharedAlbum/create")
    suspend fun createSharedAlbum(@Body request: AlbumCreateRequest): SharedAlbum

    /**
     * 删除分享相册
     */
    @POST("adrive/v1/sharedAlbum/delete")
    suspend fun deleteSharedAlbum(@Body sharedAlbumInfoRequest: SharedAlbumInfoRequest?): EmptyResponse

    /**
     * 更新分享相册
     */
    @POST("adrive/v1/sharedAlbum/update")
    suspend fun updateSharedAlbum(@Body updateRequest: UpdateSharedAlbumRequest?): UpdateSharedAlbumResponse

    /**
     * 复制照片到分享相册
     */
    @POST("adrive/v1/sharedAlbum/copyFilesToSharedAlbum")
    suspend fun copyFileToSharedAlbum(@Body copyFileRequest: CopyFileRequest?): CopyFileResponse

    /**
     * 复制照片到个人相册
     */
    @POST("adrive/v1/sharedAlbum/copyFilesToAlbum")
    suspend fun copyFilesToPersonalAlbum(@Body copyFilesToPersonalAlbumRequest: CopyFilesToPersonalAlbumRequest?): CopyFilesToPersonalAlbumResponse


    /**
     * Invites members to a shared album. SharedAlbumInviteRequest is also the body type for
     * sharedAlbumMemberQuit.
     */
    @POST("adrive/v1/sharedAlbumMember/invite")
    suspend fun sharedAlbumMemberInvite(@Body request: SharedAlbumInviteRequest):
        SharedAlbumInviteResponse

    /**
     * Lists the members of the shared album described by SharedAlbumMemberRequest.
     */
    @POST("adrive/v1/sharedAlbumMember/list")
    suspend fun sharedAlbumMemberList(@Body request: SharedAlbumMemberRequest):
        SharedAlbumMemberResponse

    /**
     * Reuses SharedAlbumInviteRequest as the body, so a caller builds it the same way as for an
     * invite.
     */
    @POST("adrive/v1/sharedAlbumMember/quit")
    suspend fun sharedAlbumMemberQuit(@Body request: SharedAlbumInviteRequest): EmptyResponse

    /**
     * Takes its own SharedAlbumMemberRemoveRequest rather than the invite type that quit reuses.
     */
    @POST("adrive/v1/sharedAlbumMember/remove")
    suspend fun sharedAlbumMemberRemove(@Body request: SharedAlbumMemberRemoveRequest):
        EmptyResponse

    @POST("adrive/v1/sharedAlbum/list")
    suspend fun getSharedAlbum(@Body request: EmptyRequest): SharedAlbumListResponse

    /**
     * Uses the same SharedAlbumInfoRequest body type as deleteSharedAlbum and
     * markSpecifyAlbumRead.
     */
    @POST("adrive/v1/sharedAlbum/get")
    suspend fun getSharedAlbumInfo(@Body request: SharedAlbumInfoRequest): ShareAlbumInfoResponse

    /**
     * Returns the shared album's files; moments are fetched separately through getMoments.
     */
    @POST("adrive/v1/sharedAlbum/listFiles")
    suspend fun getSharedAlbumImages(@Body request: SharedAlbumsFilesRequest): SharedAlbumsFilesResponse

    // moment
    /**
     * 创建时刻
     */
    @POST("adrive/v1/sharedAlbum/createActivity")
    suspend fun createMoment(@Body createMomentRequest: CreateMomentRequest?): SharedAlbumActivityVO

    /**
     * 分享相册时刻列表
     */
    @POST("adrive/v1/sharedAlbum/listActivities")
    suspend fun getMoments(@Body request: ShareAlbumMomentsRequest): SharedAlbumsMomentsResponse


    /**
     * 添加时刻照片
     */

    @POST("adrive/v1/sharedAlbum/addFilesToActivity")
    suspend fun addPhotoToMoment(@Body addPhotoToMomentRequest: AddPhotoToMomentRequest?): AddPhotoToMomentResponse

    /**
     * 删除相册时刻
     */
    @POST("adrive/v1/sharedAlbum/deleteActivity")
    suspend fun deleteMoment(@Body deleteMomentRequest: DeleteMomentRequest?): EmptyResponse

    /**
     * 删除相册中的文件
     */
    @POST("adrive/v1/sharedAlbum/deleteFiles")
    suspend fun deleteSharedAlbumFiles(@Body deleteFileRequest: DeleteSharedAlbumFilesRequest?): EmptyResponse

    /**
     * A parameterless summary call; like getSharedAlbum, it needs an EmptyRequest instance as its
     * body.
     */
    @POST("adrive/v1/sharedAlbum/summary")
    suspend fun listSharedAlbumSummary(@Body request: EmptyRequest): SharedAlbumSummaryResponse

    @POST("adrive/v1/sharedAlbum/markEntryRead")
    suspend fun markSharedAlbumTabHasRead(@Body emptyRequest: EmptyRequest?):
        EmptyResponse

    /**
     * Marks one album as read, identified by SharedAlbumInfoRequest, whereas
     * markSharedAlbumTabHasRead names no album.
     */
    @POST("adrive/v1/sharedAlbum/markRead")
    suspend fun markSpecifyAlbumRead(@Body markAsReadRequest: SharedAlbumInfoRequest?):
        EmptyResponse

    /**
     * Posts one sleep backup record to the v2 path; getSleepBackupHistory reads from that path's
     * _history sibling.
     */
    @POST("adrive/v2/backup/sleep_upload_report")
    suspend fun reportSleepBackupRecord(@Body sleepBackupRecordRequest: SleepBackupRecordRequest): EmptyResponse

    /**
     * Parameterless; albums and backup devices both come back in BackupDeviceResponse.
     */
    @POST("adrive/v1/album/getAlbumAndDevice")
    suspend fun getBackupDevice(@Body request: EmptyRequest): BackupDeviceResponse

    // face group
    @POST("v2/albums/face_group/merge")
    suspend fun mergeFaceGroups(@Body request: MergeFaceGroupsRequest?):
        MergeFaceGroupsResponse


    /**
     * Lists AI albums; the rename, delete and images calls below share the aiAlbum path prefix.
     */
    @POST("adrive/v1/aiAlbum/list")
    suspend fun listAiAlbums(@Body request: ListAiAlbumsRequest): ListAiAlbumsResponse

    /**
     * The reply carries no album data, so any new name shown afterwards has to come from the
     * caller's own request.
     */
    @POST("adrive/v1/aiAlbum/rename")
    suspend fun renameAiAlbum(@Body request: AiAlbumRenameRequest): EmptyResponse

    /**
     * Like rename, replies only with EmptyResponse.
     */
    @POST("adrive/v1/aiAlbum/delete")
    suspend fun deleteAiAlbum(@Body request: AiAlbumDeleteRequest): EmptyResponse

    /**
     * Fetches one AI album's images through the Details request and response pair.
     */
    @POST("adrive/v1/aiAlbum/images")
    suspend fun listAiAlbumImages(@Body request: AiAlbumDetailsRequest): AiAlbumDetailsResponse

    // ai 短片
    @POST("adrive/v1/magic/memoirs/list")
    suspend fun listAiMemory(@Body request: AiMemoryListRequest): AiMemoryListResponse

    /**
     * Fetches one memoir under magic/memoirs, the path family that listAiMemory and deleteAiMemory
     * also use.
     */
    @POST("adrive/v1/magic/memoirs/detail")
    suspend fun aiMemoryDetail(@Body request: AiMemoryDetailsRequest): AiMemoryDetailsResponse

    /**
     * Removes a memoir; as with the AI album delete, the reply is only EmptyResponse.
     */
    @POST("adrive/v1/magic/memoirs/remove")
    suspend fun deleteAiMemory(@Body request: AiMemoryDeleteRequest): EmptyResponse
}
