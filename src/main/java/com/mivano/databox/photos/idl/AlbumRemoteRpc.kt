/*
 * Gathers the photo-album network calls into one singleton that coroutine code calls to reach the
 * server. Seven Retrofit service proxies are built from one shared base Retrofit instance the
 * first time the object is touched. On the normal path, each public suspend method moves its work
 * onto Dispatchers.IO, makes one service call and returns a kotlin Result instead of a bare value.
 * The call reaches the network in one of three ways: through the get, execute or callOnIo helpers,
 * which pass it to the inherited invoker's handleRequest; through runCatching around a bare
 * service call; or through AlbumApi via io. Several album methods first ask InstrumentAPI whether
 * the `$surgeonFlag` hook claims their key, and if it does they pass the whole call to that hook
 * instead.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.photos.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateRequest
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse
import com.mivano.databox.photos.idl.model.ListAddressGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.photos.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse
import retrofit2.Response
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.GetLastCursorResponse
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.idl.model.ScanResponse
import com.mivano.databox.photos.idl.model.album.DeleteSharedAlbumFilesRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumListResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesResponse
import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse
import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.CopyFileResponse
import com.mivano.databox.photos.idl.model.album.CreateMomentRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumMomentsRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumResponse
import kotlinx.coroutines.invoke
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentRequest
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentResponse
import com.mivano.databox.photos.idl.model.album.DeleteMomentRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRemoveRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberResponse
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumListPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumListRequest
import com.mivano.databox.photos.idl.model.AlbumListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoSearchRequest
import com.mivano.databox.photos.idl.model.AlbumSearchRequest
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumResponse
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.AlbumCreateRequest
import com.mivano.databox.photos.idl.model.AlbumPhotoAddedResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.mivano.databox.photos.idl.model.CopyFileToAlbumRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskShareResponse
import com.mivano.databox.photos.idl.model.ListAlbumHomeListRequest
import com.mivano.databox.photos.idl.model.ListAlbumHomeListResponse
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesRequest
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListFoldersResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesListImagesResponse
import com.mivano.databox.photos.idl.model.fileimages.FileImagesShowHideFolderRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageRequest
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDeleteRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumRenameRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsResponse
import com.mivano.databox.photos.idl.model.backup.GetSleepBackupRecordHistoryRequest
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistoryResponse
import com.mivano.databox.photos.idl.model.backup.SleepBackupRecordRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse
import com.mivano.databox.photos.idl.model.AlbumExistRequest
import com.mivano.databox.photos.idl.model.AlbumExistResponse
import com.mivano.databox.photos.idl.model.BackupDeviceResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDeleteRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse

// Service handles and the suspend calls that run album face-group and address-group
// requests on the IO dispatcher, each wrapped in a Result.
object AlbumRemoteRpc : AbsRemoteRpc() {

    @JvmField
    val AIMS_SERVICE: AimsService = HttpClientProvider.BASE_RETROFIT.create(AimsService::class.java)

    /**
     * Backs the face-group and address-group calls: update, merge, list, list-address and
     * search-address.
     */
    @JvmField
    val IMAGE_SERVICE: ImageService =
            HttpClientProvider.BASE_RETROFIT.create(ImageService::class.java)

    /**
     * The busiest proxy here. It serves personal, shared and AI albums, moments, members,
     * sleep-backup records, AI memory, album existence and backup devices.
     */
    @JvmField
    val ALBUM_SERVICE: AlbumService =
            HttpClientProvider.BASE_RETROFIT.create(AlbumService::class.java)

    @JvmField
    val USER_SERVICE: UserService =
            HttpClientProvider.BASE_RETROFIT.create(UserService::class.java)

    /**
     * Backs the cursor, scan and delta sync calls and the two duplicate-photo calls.
     */
    @JvmField
    val FILE_SERVICE: FileService =
            HttpClientProvider.BASE_RETROFIT.create(FileService::class.java)

    /**
     * Backs the folder-image browser: folder list, timeline, folder contents, show/hide and
     * recommendations.
     */
    @JvmField
    val SFIIA_SERVICE: SFIIAService =
            HttpClientProvider.BASE_RETROFIT.create(SFIIAService::class.java)

    /**
     * Reached through both getAsyncTask overloads. One of them also sends a share token.
     */
    @JvmField
    val ASYNC_TASK_SERVICE: AsyncTaskService =
            HttpClientProvider.BASE_RETROFIT.create(AsyncTaskService::class.java)

    /**
     * A null request is passed straight to the service. get does no dispatcher switch of its own,
     * so the withContext around it is what keeps the network call off the caller's thread.
     */
    suspend fun aimsTags(request: AimsListTagRequest?): Result<AimsListTagResponse> {
        return withContext(Dispatchers.IO) {
            get { AIMS_SERVICE.listTags(request) }
        }
    }

    /**
     * Same shape as aimsTags: IO dispatcher first, then get, with a nullable request passed
     * through unchanged.
     */
    suspend fun updateFaceGroupInfo(request: ImageFaceGroupsUpdateRequest?): Result<ImageFaceGroupsUpdateResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.updateFaceGroupInfo(request) }
        }
    }

    /**
     * The merge request goes to IMAGE_SERVICE as given. The Result holds the service's merge
     * response.
     */
    suspend fun mergeFaceGroups(request: MergeFaceGroupsRequest?): Result<MergeFaceGroupsResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.mergeFaceGroups(request) }
        }
    }

    /**
     * Lists face groups through IMAGE_SERVICE with the same IO-then-get pattern.
     */
    suspend fun listFaceGroups(request: ImageFaceGroupsRequest?): Result<ImageFaceGroupsResponse> {
        return withContext(Dispatchers.IO) {
            get { IMAGE_SERVICE.listFaceGroups(request) }
        }
    }

    /**
     * The raw service model is converted with ListAddressGroupsResponseObject.fromModel inside the
     * block passed to get. If the conversion yields null, the !! raises a NullPointerException
     * inside that block, so the caller never receives a success that holds null.
     */
    suspend fun listAddressGroups(request: ListAddressGroupsRequest?): Result<ListAddressGroupsResponseObject> {
        return withContext(Dispatchers.IO) {
            get { ListAddressGroupsResponseObject.fromModel(IMAGE_SERVICE.listAddressGroups(request))!! }
        }
    }

    /**
     * Search variant of listAddressGroups with the same conversion and the same !! rule. Both
     * therefore give callers the same response object type.
     */
    suspend fun searchAddressGroups(request: SearchImageAddressGroupsRequest?): Result<ListAddressGroupsResponseObject> {
        return withContext(Dispatchers.IO) {
            get { ListAddressGroupsResponseObject.fromModel(IMAGE_SERVICE.searchAddressGroups(request))!! }
        }
    }

    /**
     * 获取普通相册信息
     * @return [AlbumsInfoResponse] 普通相册列表
     */
    suspend fun albumsInfo(
        request: EmptyRequest?,
    ): Result<AlbumsInfoResponse> = io {
        // Goes through io, which switches to IO and passes the AlbumApi call to execute. The
        // Result comes back from execute unchanged.
        AlbumApi.albumsInfo(request)
    }

    /**
     * 获取杂物移除信息
     * @return [ClutterRemovalItemsCountResponse] 待排除数量
     */
    suspend fun getClutterRemovalItemsCount(
        request: ClutterRemovalItemsCountRequest,
    ): Result<ClutterRemovalItemsCountResponse> = io {
        // Unlike the face-group calls, this request parameter is non-null. Kotlin callers cannot
        // pass null here.
        AlbumApi.getClutterRemovalItemsCount(request)
    }

    /**
     * 更新自动备份开关
     * @return [UpdateAutoBackupStatusResponse] 是否成功
     */
    suspend fun updateAutoBackupSwitchStatus(
        autoBackupStatus: Boolean,
    ): Result<UpdateAutoBackupStatusResponse> = io {
        AlbumApi.updateAutoBackupSwitchStatus()
    }

    /**
     * 获取相册缓存信息
     */
    suspend fun albumCacheInfo(
        request: AlbumCacheInfoRequest,
    ): Result<AlbumCacheInfoResponse> = io {
        // Uses the same io path as the other AlbumApi-backed calls.
        AlbumApi.albumCacheInfo(request)
    }

    /**
     * 清除相册缓存
     */
    suspend fun clearAlbumCache(
        request: ClearAlbumCacheRequest,
    ): Result<ClearAlbumCacheResponse> = io {
        // The clear request goes through io in the same way. Success carries
        // ClearAlbumCacheResponse.
        AlbumApi.clearAlbumCache(request)
    }


    /**
     * 获取可清洗媒体列表
     */
    suspend fun getClutterRemovalItemsList(
        request: ClutterRemovalItemsListRequest,
    ): Result<ClutterRemovalItemsListResponse> = io {
        // Fetches the list behind the count returned by getClutterRemovalItemsCount, again through
        // io and AlbumApi.
        AlbumApi.getClutterRemovalItemsList(request)
    }

    /**
     * 推迟杂物整理
     * @return [Response] 是否成功
     */
    suspend fun deferClutterRemovalItems(
        request: ClutterRemovalDeferItemsRequest,
    ): Result<Response<Unit>> = io {
        // The success value is the whole Retrofit Response rather than a decoded body, so the
        // caller receives the HTTP status and headers and must check them itself.
        AlbumApi.deferClutterRemovalItems(request)
    }

    // Runs the request block on the IO dispatcher and wraps its outcome in a Result.
    private suspend inline fun <reified T> io(noinline block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
        // block is noinline so it can be passed as a function value into execute, whose own
        // parameter is crossinline. The call runs inside withContext(Dispatchers.IO).
        execute(block)
    }

    /**
     * Each of these one-line wrappers only switches to Dispatchers.IO. It then returns the Result
     * built by the matching *Io helper, which runs the service call through get.
     */
    suspend fun getLastCursor(request: GetLastCursorRequest?): Result<GetLastCursorResponse> = withContext(Dispatchers.IO) {
        return@withContext getLastCursorIo(request)
    }
    /**
     * Scan goes to FILE_SERVICE.scan. A null request is passed through.
     */
    suspend fun scan(request: ScanRequest?): Result<ScanResponse> = withContext(Dispatchers.IO) {
        return@withContext scanIo(request)
    }
    /**
     * Delta listing goes through FILE_SERVICE. A companion to getLastCursor in the sync calls.
     */
    suspend fun listDelta(request: ListDeltaRequest?): Result<ListDeltaResponse> = withContext(Dispatchers.IO) {
        return@withContext listDeltaIo(request)
    }
    /**
     * This group of shared-album calls runs through ALBUM_SERVICE in the same way. Here the
     * EmptyRequest parameter is non-null.
     */
    suspend fun getSharedAlbumList(request: EmptyRequest): Result<SharedAlbumListResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumListIo(request)
    }
    suspend fun getSharedAlbumInfo(request: SharedAlbumInfoRequest): Result<ShareAlbumInfoResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumInfoIo(request)
    }

    /**
     * Maps to the service's getSharedAlbumImages, not to a method named after files.
     */
    suspend fun getSharedAlbumFiles(request: SharedAlbumsFilesRequest): Result<SharedAlbumsFilesResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumFilesIo(request)
    }

    /**
     * Success carries only an EmptyResponse, so the caller learns only whether the delete went
     * through.
     */
    suspend fun deleteSharedAlbumFiles(request: DeleteSharedAlbumFilesRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        return@withContext deleteSharedAlbumFilesIo(request)
    }

    /**
     * Dispatchers.IO { } is the kotlinx.coroutines invoke operator and is equivalent to
     * withContext(Dispatchers.IO). Inside it, runCatching builds the Result rather than
     * handleRequest, so any Throwable from the service call becomes Result.failure unchanged.
     */
    suspend fun getMoments(
        request: ShareAlbumMomentsRequest
    ): Result<SharedAlbumsMomentsResponse> = Dispatchers.IO {
        // getMomentsBody returns the decoded body directly, so the success value is exactly what
        // ALBUM_SERVICE.getMoments returns.
        runCatching {
            getMomentsBody(request)
        }
    }

    /**
     * Two overloads share this name. This one sends only the request; the other puts a share token
     * in front of it.
     */
    suspend fun getAsyncTask(
        request: GetAsyncTaskRequest?
    ): Result<GetAsyncTaskResponse> = Dispatchers.IO {
        runCatching {
            getAsyncTaskBody(request)
        }
    }

    /**
     * Used when a share token is at hand. The token is passed as the first argument of
     * ASYNC_TASK_SERVICE.get, ahead of the request.
     */
    suspend fun getAsyncTask(
        shareToken: String,
        request: GetAsyncTaskRequest?
    ): Result<GetAsyncTaskResponse> = Dispatchers.IO {
        runCatching {
            getAsyncTaskByTokenBody(shareToken, request)
        }
    }

    /**
     * Routed to the service's copyFileToSharedAlbum. Compare copyFileToAlbum further down, which
     * goes through get and returns an async-task share response.
     */
    suspend fun copyFile(copyFileRequest: CopyFileRequest?): Result<CopyFileResponse> = Dispatchers.IO {
        runCatching {
            copyFileBody(copyFileRequest)
        }
    }

    /**
     * Same invoke-plus-runCatching pattern as getMoments. A null request reaches the service as
     * given.
     */
    suspend fun updateSharedAlbum(updateSharedAlbumRequest: UpdateSharedAlbumRequest?): Result<UpdateSharedAlbumResponse> = Dispatchers.IO {
        runCatching {
            updateSharedAlbumBody(updateSharedAlbumRequest)
        }
    }

    /**
     * Deleting a shared album reuses SharedAlbumInfoRequest, the same type that getSharedAlbumInfo
     * and markAsRead take.
     */
    suspend fun deleteSharedAlbum(sharedAlbumInfoRequest: SharedAlbumInfoRequest?): Result<EmptyResponse> = Dispatchers.IO {
        runCatching {
            deleteSharedAlbumBody(sharedAlbumInfoRequest)
        }
    }

    /**
     * Written with withContext instead of the invoke form used just above; the two behave the
     * same.
     */
    suspend fun createMoment(createMomentRequest: CreateMomentRequest?): Result<SharedAlbumActivityVO> =
        withContext(Dispatchers.IO) {
            runCatching {
                createMomentBody(createMomentRequest)
            }
        }

    /**
     * From here through markAsRead, the helpers wrap the service call in get. Failures are
     * therefore shaped by handleRequest rather than by runCatching.
     */
    suspend fun addPhotoToMoment(request: AddPhotoToMomentRequest?): Result<AddPhotoToMomentResponse> =
        withContext(Dispatchers.IO) { addPhotoToMomentRemote(request) }

    suspend fun deleteMoment(request: DeleteMomentRequest?): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { deleteMomentRemote(request) }

    /**
     * The member list request is non-null. The call goes through sharedAlbumMemberListRemote and
     * get.
     */
    suspend fun sharedAlbumMemberList(request: SharedAlbumMemberRequest): Result<SharedAlbumMemberResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberListRemote(request) }

    /**
     * Invite returns a SharedAlbumInviteResponse. Remove and quit below return only EmptyResponse.
     */
    suspend fun sharedAlbumMemberInvite(request: SharedAlbumInviteRequest): Result<SharedAlbumInviteResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberInviteRemote(request) }

    suspend fun sharedAlbumMemberRemove(request: SharedAlbumMemberRemoveRequest): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberRemoveRemote(request) }

    /**
     * Quitting reuses SharedAlbumInviteRequest as its request type, the same type that invite
     * takes.
     */
    suspend fun sharedAlbumMemberQuit(request: SharedAlbumInviteRequest): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberQuitRemote(request) }

    /**
     * Maps to the service's markSpecifyAlbumRead for one album. markSharedAlbumTabRead below marks
     * the shared-album tab instead.
     */
    suspend fun markAsRead(request: SharedAlbumInfoRequest?): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { markAsReadRemote(request) }

    suspend fun copyToPersonalAlbum(
        request: CopyFilesToPersonalAlbumRequest?,
    ): Result<CopyFilesToPersonalAlbumResponse> {
        return withContext(Dispatchers.IO) {
            // The explicit type argument on execute fixes T to the response type the signature
            // promises.
            execute<CopyFilesToPersonalAlbumResponse> { ALBUM_SERVICE.copyFilesToPersonalAlbum(request) }
        }
    }

    suspend fun markSharedAlbumTabRead(
        request: EmptyRequest?,
    ): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            // Sends the nullable EmptyRequest to markSharedAlbumTabHasRead and returns only an
            // EmptyResponse.
            execute<EmptyResponse> { ALBUM_SERVICE.markSharedAlbumTabHasRead(request) }
        }
    }

    suspend fun updateAlbum(
        request: AlbumUpdateRequest,
    ): Result<AlbumInfoResponse> {
        return withContext(Dispatchers.IO) {
            // Success returns the updated album as AlbumInfoResponse, the same type that getAlbum
            // and createAlbum return.
            execute<AlbumInfoResponse> { ALBUM_SERVICE.updateAlbum(request) }
        }
    }

    suspend fun searchAlbum(
        request: AlbumSearchRequest,
    ): Result<AlbumListResponse> {
        return withContext(Dispatchers.IO) {
            // Album search shares AlbumListResponse with listAlbum, so one list view can show
            // either result.
            execute<AlbumListResponse> { ALBUM_SERVICE.searchAlbum(request) }
        }
    }
    
    /**
     * 相册照片列表
     */
    suspend fun searchPhotoFromAlbum(
        request: AlbumPhotoSearchRequest,
    ): Result<AlbumPhotoListResponse> {
        return withContext(Dispatchers.IO) {
            // Photo search and listPhotoFromAlbum both yield AlbumPhotoListResponse, so a caller
            // can show either in the same photo list.
            execute<AlbumPhotoListResponse> { ALBUM_SERVICE.searchPhotoFromAlbum(request) }
        }
    }

    suspend fun listAlbum(
        request: AlbumListRequest,
    ): Result<AlbumListResponse> {
        return withContext(Dispatchers.IO) {
            // Plain album listing through execute on IO.
            execute<AlbumListResponse> { ALBUM_SERVICE.listAlbum(request) }
        }
    }
    
    /**
     * 相册照片列表
     */
    suspend fun listPhotoFromAlbum(
        request: AlbumListPhotoRequest,
    ): Result<AlbumPhotoListResponse> {
        return withContext(Dispatchers.IO) {
            // Lists the photos of one album through ALBUM_SERVICE.listPhotoFromAlbum.
            execute<AlbumPhotoListResponse> { ALBUM_SERVICE.listPhotoFromAlbum(request) }
        }
    }

    /**
     * If InstrumentAPI.support reports that the hook takes key 615356568, the call goes to
     * `$surgeonFlag` with this, the request and the raw continuation. The hook's return value
     * becomes the result; if it returns COROUTINE_SUSPENDED, the coroutine waits until the hook
     * resumes the continuation. Otherwise getAlbumRequest runs on IO.
     */
    suspend fun getAlbum(
        request: AlbumSelfRequest,
    ): Result<AlbumInfoResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "615356568")) {
        // This branch skips withContext and runs on the caller's dispatcher. The continuation is
        // not intercepted, so when the hook resumes it, the caller's remaining code runs on the
        // resuming thread without being dispatched.
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("615356568", arrayOf(this, request, continuation))
        }
    } else {
        // Normal path: getAlbumRequest already returns a Result from get, so no extra wrapping is
        // needed here.
        withContext(Dispatchers.IO) {
            getAlbumRequest(request)
        }
    }

    /**
     * Same hook check as getAlbum, under this method's own key. The key string must be identical
     * in the support call and the dispatch call; otherwise the hook would be asked about one key
     * and invoked with another.
     */
    suspend fun deleteAlbum(
        request: AlbumSelfRequest,
    ): Result<Unit> = if (InstrumentAPI.support(`$surgeonFlag`, "1891863163")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1891863163", arrayOf(this, request, continuation))
        }
    } else {
        // Normal path for deleting an album. The success value is Unit.
        withContext(Dispatchers.IO) {
            deleteAlbumRequest(request)
        }
    }

    /**
     * Hooked like the methods above, with its own key. The normal path removes the photos through
     * get on IO.
     */
    suspend fun deletePhotoFromAlbum(
        request: AlbumPhotoRequest,
    ): Result<Unit> = if (InstrumentAPI.support(`$surgeonFlag`, "-609789997")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("-609789997", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            deletePhotoFromAlbumRequest(request)
        }
    }

    /**
     * Hooked creation of a personal album. The normal path returns the new album as
     * AlbumInfoResponse.
     */
    suspend fun createAlbum(
        request: AlbumCreateRequest,
    ): Result<AlbumInfoResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "664916186")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("664916186", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            createAlbumRequest(request)
        }
    }

    /**
     * Hooked summary call. The hook receives the EmptyRequest in the same three-element array as
     * the other hooked methods.
     */
    suspend fun listSharedAlbumSummary(
        request: EmptyRequest,
    ): Result<SharedAlbumSummaryResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "1165260008")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1165260008", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            listSharedAlbumSummaryRequest(request)
        }
    }

    /**
     * Takes the same AlbumCreateRequest as createAlbum, but the normal path calls
     * createSharedAlbum and yields a SharedAlbum.
     */
    suspend fun createSharedAlbum(
        request: AlbumCreateRequest,
    ): Result<SharedAlbum> = if (InstrumentAPI.support(`$surgeonFlag`, "-684516043")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("-684516043", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            createSharedAlbumRequest(request)
        }
    }

    /**
     * Last of the hooked methods. The normal path adds the photos through get and returns
     * AlbumPhotoAddedResponse.
     */
    suspend fun addPhotoToAlbum(
        request: AlbumPhotoRequest,
    ): Result<AlbumPhotoAddedResponse> = if (InstrumentAPI.support(`$surgeonFlag`, "1254633814")) {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            `$surgeonFlag`!!.`surgeon$dispatch`("1254633814", arrayOf(this, request, continuation))
        }
    } else {
        withContext(Dispatchers.IO) {
            addPhotoToAlbumRequest(request)
        }
    }

    /**
     * The object's one hook, null until something assigns it.
     */
    @JvmStatic
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    /**
     * 复制文件到相册
     */
    suspend fun copyFileToAlbum(shareToken: String?, request: CopyFileToAlbumRequest): Result<GetAsyncTaskShareResponse> {
        // shareToken may be null and is passed to the service as given. The success value is an
        // async-task share response rather than the copied files.
        return withContext(Dispatchers.IO) {
            copyFileToAlbumBlock(shareToken, request)
        }
    }
    
    /**
     * 相册-首tab
     */
    suspend fun listHomeAlbumTabSummary(request: ListAlbumTabMainFeaturesRequest): Result<ListAlbumTabMainFeaturesResponse> {
        // Fetches the main features of the album tab through ALBUM_SERVICE, using the get-based
        // block helper.
        return withContext(Dispatchers.IO) {
            listHomeAlbumTabSummaryBlock(request)
        }
    }
    
    /**
     * 相册首页 - 列表接口
     */
    suspend fun listAlbumHomeList(request: ListAlbumHomeListRequest): Result<ListAlbumHomeListResponse> {
        // List data for the album home page, using the same IO-then-get pattern.
        return withContext(Dispatchers.IO) {
            listAlbumHomeListBlock(request)
        }
    }
    
    // ============================================
    // 文件夹隐藏接口
    // ============================================
    
    /**
     * 显示隐藏文件夹
     */
    suspend fun fileImageShowHideFolder(request: FileImagesShowHideFolderRequest): Result<Response<Unit>> {
        // Like deferClutterRemovalItems, success carries the raw Retrofit Response, so the caller
        // checks the HTTP status itself.
        return withContext(Dispatchers.IO) {
            fileImageShowHideFolderBlock(request)
        }
    }
    
    // ============================================
    // 图片浏览器接口
    // ============================================
    
    /**
     * 获取文件夹列表
     */
    suspend fun getFileImagesFoldersList(request: FileImagesListFoldersRequest): Result<FileImagesListFoldersResponse> {
        // Folder listing for the image browser goes through SFIIA_SERVICE.
        return withContext(Dispatchers.IO) {
            getFileImagesFoldersListBlock(request)
        }
    }
    
    /**
     * 获取时间轴照片列表
     */
    suspend fun getFileImagesTimelineList(request: FileImagesListImagesRequest): Result<FileImagesListImagesResponse> {
        // Timeline listing goes through the same service and pattern as the folder list.
        return withContext(Dispatchers.IO) {
            getFileImagesTimelineListBlock(request)
        }
    }
    
    /**
     * 获取文件夹中的照片列表
     */
    suspend fun listFolderImage(request: ListFolderImageRequest): Result<ListFolderImageResponse> {
        // Lists the images inside one folder chosen by the request.
        return withContext(Dispatchers.IO) {
            listFolderImageBlock(request)
        }
    }

    /**
     * callOnIo combines the IO switch and handleRequest in one helper, so this method and the ones
     * up to renameAiAlbum need no withContext of their own.
     */
    suspend fun getFileImagesRecommendations(
        request: FileImagesRecommendationsRequest
    ): Result<FileImagesRecommendationsResponse> = callOnIo {
        SFIIA_SERVICE.getFileImagesRecommendations(request)
    }

    suspend fun reportSleepBackupRecord(
        request: SleepBackupRecordRequest
    ): Result<EmptyResponse> = callOnIo {
        // The record is sent to ALBUM_SERVICE. Success carries only EmptyResponse.
        ALBUM_SERVICE.reportSleepBackupRecord(request)
    }

    suspend fun getSleepBackupHistory(
        request: GetSleepBackupRecordHistoryRequest
    ): Result<SleepBackupHistoryResponse> = callOnIo {
        // Reads back the sleep-backup history recorded by reportSleepBackupRecord.
        ALBUM_SERVICE.getSleepBackupHistory(request)
    }

    suspend fun listAiAlbums(
        request: ListAiAlbumsRequest
    ): Result<ListAiAlbumsResponse> = callOnIo {
        // Lists AI albums. Delete, rename and image listing below take their own request types.
        ALBUM_SERVICE.listAiAlbums(request)
    }

    suspend fun deleteAiAlbum(
        request: AiAlbumDeleteRequest
    ): Result<EmptyResponse> = callOnIo {
        // Success is only an EmptyResponse, so the caller must refresh the list if it needs one.
        ALBUM_SERVICE.deleteAiAlbum(request)
    }

    suspend fun listAiAlbumImages(
        request: AiAlbumDetailsRequest
    ): Result<AiAlbumDetailsResponse> = callOnIo {
        // Despite the Details request type, the call hits listAiAlbumImages and returns the
        // album's image details.
        ALBUM_SERVICE.listAiAlbumImages(request)
    }

    suspend fun renameAiAlbum(
        request: AiAlbumRenameRequest
    ): Result<EmptyResponse> = callOnIo {
        // Rename returns only EmptyResponse, not the renamed album.
        ALBUM_SERVICE.renameAiAlbum(request)
    }

    /**
     * The AI memory, duplicate, album-exist and backup-device calls use runCatching over a bare
     * service call, as the moment calls do, rather than the invoker.
     */
    suspend fun listAiMemory(request: AiMemoryListRequest): Result<AiMemoryListResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { listAiMemoryBlock(request) }
        }
    }

    suspend fun deleteAiMemory(request: AiMemoryDeleteRequest): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            // Any Throwable from the delete is caught by runCatching and returned as a failure.
            runCatching { deleteAiMemoryBlock(request) }
        }
    }

    suspend fun aiMemoryDetails(request: AiMemoryDetailsRequest): Result<AiMemoryDetailsResponse> {
        return withContext(Dispatchers.IO) {
            // Maps to the service's aiMemoryDetail.
            runCatching { aiMemoryDetailsBlock(request) }
        }
    }


    suspend fun getDuplicateInfo(request: DuplicatedPhotoInfoRequest): Result<DuplicatedPhotoInfoResponse> {
        return withContext(Dispatchers.IO) {
            // Duplicate info comes from FILE_SERVICE, not ALBUM_SERVICE.
            runCatching { getDuplicateInfoBlock(request) }
        }
    }

    suspend fun getDuplicateList(request: DuplicatedListRequest): Result<DuplicatedListResponse> {
        return withContext(Dispatchers.IO) {
            // Lists duplicates through FILE_SERVICE inside runCatching.
            runCatching { getDuplicateListBlock(request) }
        }
    }

    suspend fun isAlbumExist(request: AlbumExistRequest): Result<AlbumExistResponse> {
        return withContext(Dispatchers.IO) {
            // The existence check returns AlbumExistResponse. A failed call appears as
            // Result.failure, not as an answer of "does not exist".
            runCatching { isAlbumExistBlock(request) }
        }
    }

    suspend fun getBackupDevice(request: EmptyRequest): Result<BackupDeviceResponse> {
        return withContext(Dispatchers.IO) {
            // Backup-device lookup takes an EmptyRequest and returns BackupDeviceResponse.
            runCatching { getBackupDeviceBlock(request) }
        }
    }

    /**
     * get and execute have the same body: both pass the lambda to the inherited invoker and do no
     * dispatcher switch. That is why each public caller wraps them in withContext, io or a
     * dispatcher invoke.
     */
    private suspend inline fun <T> get(crossinline call: suspend () -> T): Result<T> = invoker.handleRequest(call)

    /**
     * crossinline is needed because the lambda is passed on to handleRequest rather than called in
     * place, so it may not return non-locally.
     */
    private suspend inline fun <T> execute(crossinline call: suspend () -> T): Result<T> = invoker.handleRequest(call)

    /**
     * The only helper that switches to Dispatchers.IO by itself.
     */
    private suspend inline fun <T> callOnIo(crossinline call: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) { invoker.handleRequest(call) }

    /**
     * The helpers from here to addPhotoToAlbumRequest wrap their service call in get and so
     * already return a Result. Their public callers only add the IO switch.
     */
    private suspend fun getLastCursorIo(request: GetLastCursorRequest?) = get { FILE_SERVICE.getLastCursor(request) }
    private suspend fun scanIo(request: ScanRequest?) = get { FILE_SERVICE.scan(request) }
    private suspend fun listDeltaIo(request: ListDeltaRequest?) = get { FILE_SERVICE.listDelta(request) }
    private suspend fun getSharedAlbumListIo(request: EmptyRequest) = get { ALBUM_SERVICE.getSharedAlbum(request) }
    private suspend fun getSharedAlbumInfoIo(request: SharedAlbumInfoRequest) = get { ALBUM_SERVICE.getSharedAlbumInfo(request) }
    /**
     * The files call reaches the service's getSharedAlbumImages.
     */
    private suspend fun getSharedAlbumFilesIo(request: SharedAlbumsFilesRequest) = get { ALBUM_SERVICE.getSharedAlbumImages(request) }
    private suspend fun deleteSharedAlbumFilesIo(request: DeleteSharedAlbumFilesRequest) = get { ALBUM_SERVICE.deleteSharedAlbumFiles(request) }

    /**
     * The *Body helpers return the raw service value and do not wrap it. Their public callers add
     * runCatching, so calling one of these elsewhere leaves exceptions unhandled.
     */
    private suspend fun getMomentsBody(request: ShareAlbumMomentsRequest) = ALBUM_SERVICE.getMoments(request)
    private suspend fun getAsyncTaskBody(request: GetAsyncTaskRequest?) = ASYNC_TASK_SERVICE.get(request)
    /**
     * Passes the share token ahead of the request, matching the two-argument service overload.
     */
    private suspend fun getAsyncTaskByTokenBody(shareToken: String, request: GetAsyncTaskRequest?) = ASYNC_TASK_SERVICE.get(shareToken, request)
    private suspend fun copyFileBody(request: CopyFileRequest?) = ALBUM_SERVICE.copyFileToSharedAlbum(request)
    private suspend fun updateSharedAlbumBody(request: UpdateSharedAlbumRequest?) = ALBUM_SERVICE.updateSharedAlbum(request)
    private suspend fun deleteSharedAlbumBody(request: SharedAlbumInfoRequest?) = ALBUM_SERVICE.deleteSharedAlbum(request)
    private suspend fun createMomentBody(request: CreateMomentRequest?) = ALBUM_SERVICE.createMoment(request)

    /**
     * Helpers for moments and members, each one get call on ALBUM_SERVICE.
     */
    private suspend fun addPhotoToMomentRemote(request: AddPhotoToMomentRequest?) = get { ALBUM_SERVICE.addPhotoToMoment(request) }
    private suspend fun deleteMomentRemote(request: DeleteMomentRequest?) = get { ALBUM_SERVICE.deleteMoment(request) }
    private suspend fun sharedAlbumMemberListRemote(request: SharedAlbumMemberRequest) = get { ALBUM_SERVICE.sharedAlbumMemberList(request) }
    private suspend fun sharedAlbumMemberInviteRemote(request: SharedAlbumInviteRequest) = get { ALBUM_SERVICE.sharedAlbumMemberInvite(request) }
    private suspend fun sharedAlbumMemberRemoveRemote(request: SharedAlbumMemberRemoveRequest) = get { ALBUM_SERVICE.sharedAlbumMemberRemove(request) }
    private suspend fun sharedAlbumMemberQuitRemote(request: SharedAlbumInviteRequest) = get { ALBUM_SERVICE.sharedAlbumMemberQuit(request) }
    private suspend fun markAsReadRemote(request: SharedAlbumInfoRequest?) = get { ALBUM_SERVICE.markSpecifyAlbumRead(request) }

    /**
     * Normal-path bodies for the hooked methods. When the hook claims a key, its method never
     * reaches these.
     */
    private suspend fun getAlbumRequest(request: AlbumSelfRequest) = get { ALBUM_SERVICE.getAlbum(request) }
    private suspend fun deleteAlbumRequest(request: AlbumSelfRequest) = get { ALBUM_SERVICE.deleteAlbum(request) }
    private suspend fun deletePhotoFromAlbumRequest(request: AlbumPhotoRequest) = get { ALBUM_SERVICE.deletePhotoFromAlbum(request) }
    private suspend fun createAlbumRequest(request: AlbumCreateRequest) = get { ALBUM_SERVICE.createAlbum(request) }
    private suspend fun listSharedAlbumSummaryRequest(request: EmptyRequest) = get { ALBUM_SERVICE.listSharedAlbumSummary(request) }
    private suspend fun createSharedAlbumRequest(request: AlbumCreateRequest) = get { ALBUM_SERVICE.createSharedAlbum(request) }
    private suspend fun addPhotoToAlbumRequest(request: AlbumPhotoRequest) = get { ALBUM_SERVICE.addPhotoToAlbum(request) }

    /**
     * Block helpers for album copying, the album home page and the folder-image browser, each
     * wrapped in get.
     */
    private suspend fun copyFileToAlbumBlock(shareToken: String?, request: CopyFileToAlbumRequest) = get { ALBUM_SERVICE.copyFileToAlbum(shareToken, request) }
    private suspend fun listHomeAlbumTabSummaryBlock(request: ListAlbumTabMainFeaturesRequest) = get { ALBUM_SERVICE.listHomeAlbumTabSummary(request) }
    private suspend fun listAlbumHomeListBlock(request: ListAlbumHomeListRequest) = get { ALBUM_SERVICE.listAlbumHomeList(request) }
    private suspend fun fileImageShowHideFolderBlock(request: FileImagesShowHideFolderRequest) = get { SFIIA_SERVICE.fileImageShowHideFolder(request) }
    private suspend fun getFileImagesFoldersListBlock(request: FileImagesListFoldersRequest) = get { SFIIA_SERVICE.getFileImagesFoldersList(request) }
    private suspend fun getFileImagesTimelineListBlock(request: FileImagesListImagesRequest) = get { SFIIA_SERVICE.getFileImagesTimelineList(request) }
    private suspend fun listFolderImageBlock(request: ListFolderImageRequest) = get { SFIIA_SERVICE.listFolderImage(request) }

    /**
     * Like the *Body helpers, these return raw service values. Their public callers wrap each one
     * in runCatching.
     */
    private suspend fun listAiMemoryBlock(request: AiMemoryListRequest) = ALBUM_SERVICE.listAiMemory(request)
    private suspend fun deleteAiMemoryBlock(request: AiMemoryDeleteRequest) = ALBUM_SERVICE.deleteAiMemory(request)
    private suspend fun aiMemoryDetailsBlock(request: AiMemoryDetailsRequest) = ALBUM_SERVICE.aiMemoryDetail(request)
    private suspend fun getDuplicateInfoBlock(request: DuplicatedPhotoInfoRequest) = FILE_SERVICE.getDuplicateInfo(request)
    private suspend fun getDuplicateListBlock(request: DuplicatedListRequest) = FILE_SERVICE.getDuplicateList(request)
    private suspend fun isAlbumExistBlock(request: AlbumExistRequest) = ALBUM_SERVICE.isAlbumExist(request)
    private suspend fun getBackupDeviceBlock(request: EmptyRequest) = ALBUM_SERVICE.getBackupDevice(request)
}
