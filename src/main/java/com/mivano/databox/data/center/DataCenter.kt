/*
 * Routes app requests to the remote RPC service and reports the outcome to a listener supplied by
 * the caller. The suspend methods call RemoteRpc directly and pass the response to onSuccess. A
 * PanException becomes onException with its code and message; other exception types are not caught
 * and leave the method. updateFile also posts a FileUpdateEvent on EventBus and invalidates the
 * parent folder's children in FileObjectCache before it notifies its listener. The non-suspend
 * fetch methods take a request and a Callback and hand a block to rd5.f. That block calls the
 * matching operation with the same arguments, so a fetch method returns nothing and the result
 * reaches the caller only through the Callback.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetVideoPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.model.ListShareLinkRequest
import com.mivano.databox.idl.model.VideoRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener
import com.mivano.databox.idl.model.CompilationVideoUpdateRequest
import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.databox.idl.model.UpdateFileRequest
import com.mivano.databox.idl.model.VideoUpdateRequest
import com.mivano.databox.idl.model.VipTaskRequest
import com.mivano.databox.idl.`object`.ListFileRequestObject
import unnamed.DataListener
import unnamed.EventBus
import unnamed.FileObjectCache
import unnamed.FileUpdateEvent
import com.mivano.databox.biz.login.UserInfo
import com.mivano.databox.biz.share.adapter.ShareLinkItem
import com.mivano.databox.idl.model.AimsClearFacesNameRequest
import com.mivano.databox.idl.model.AimsListHintsRequest
import com.mivano.databox.idl.model.AimsListStoriesRequest
import com.mivano.databox.idl.model.AimsListStoriesResponse
import com.mivano.databox.idl.model.AimsListTagRequest
import com.mivano.databox.idl.model.AimsListTagResponse
import com.mivano.databox.idl.model.AlbumsInfoResponse
import com.mivano.databox.idl.model.AlbumsMigrationRequest
import com.mivano.databox.idl.model.AlbumsMigrationResponse
import com.mivano.databox.idl.model.BatchSubResponse
import com.mivano.databox.idl.model.CheckCodeRequest
import com.mivano.databox.idl.model.CheckPhoneInfoRequest
import com.mivano.databox.idl.model.CheckPhoneInviteCodeResponse
import com.mivano.databox.idl.model.CompleteFileRequest
import com.mivano.databox.idl.model.CompressStatusRequest
import com.mivano.databox.idl.model.CompressStatusResponse
import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.model.EmptyResponse
import com.mivano.databox.idl.model.EnableAlbumBackupRequest
import com.mivano.databox.idl.model.EnableAlbumBackupResponse
import com.mivano.databox.idl.model.ExternalUseCodeRequest
import com.mivano.databox.idl.model.FileInfoResponse
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.GetAsyncTaskRequest
import com.mivano.databox.idl.model.GetAsyncTaskResponse
import com.mivano.databox.idl.model.GetAudioPlayInfoRequest
import com.mivano.databox.idl.model.GetAudioPlayInfoResponse
import com.mivano.databox.idl.model.GetFileDownloadUrlRequest
import com.mivano.databox.idl.model.GetFileDownloadUrlResponse
import com.mivano.databox.idl.model.GetFileRequest
import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.idl.model.GetLastCursorRequest
import com.mivano.databox.idl.model.GetLastCursorResponse
import com.mivano.databox.idl.model.GetOnGoingEventRequest
import com.mivano.databox.idl.model.GetOnGoingEventResponse
import com.mivano.databox.idl.model.GetPersonalInfoResponse
import com.mivano.databox.idl.model.GetVideoPlayInfoResponse
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.databox.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.idl.model.ImagesGetStoryRequest
import com.mivano.databox.idl.model.ImagesGetStoryResponse
import com.mivano.databox.idl.model.ListAddressGroupsRequest
import com.mivano.databox.idl.model.ListDeltaRequest
import com.mivano.databox.idl.model.ListDeltaResponse
import com.mivano.databox.idl.model.ListGrayResponse
import com.mivano.databox.idl.model.ListShareLinkResponse
import com.mivano.databox.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.idl.model.MoveFileRequest
import com.mivano.databox.idl.model.MoveFileResponse
import com.mivano.databox.idl.model.Onboarding
import com.mivano.databox.idl.model.PreviewCompressListRequest
import com.mivano.databox.idl.model.PreviewCompressListResponse
import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.idl.model.RecycleBinFileRequest
import com.mivano.databox.idl.model.RecycleBinFileResponse
import com.mivano.databox.idl.model.ReplaceTokenRequest
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.model.RpVerifyResultShareResponse
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.databox.idl.model.SafeBoxInfo
import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.databox.idl.model.ScanRequest
import com.mivano.databox.idl.model.ScanResponse
import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest
import com.mivano.databox.idl.model.ShareCancelRequest
import com.mivano.databox.idl.model.ShareCreateRequest
import com.mivano.databox.idl.model.ShareDetailRequest
import com.mivano.databox.idl.model.ShareExtractCodeRequest
import com.mivano.databox.idl.model.ShareExtractCodeResponse
import com.mivano.databox.idl.model.ShareFileInfo
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareReportEventRequest
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.model.ShareUpdateRequest
import com.mivano.databox.idl.model.SimpleIdRequest
import com.mivano.databox.idl.model.SmsUrl
import com.mivano.databox.idl.model.SystemConfigRequest
import com.mivano.databox.idl.model.SystemConfigResponse
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.databox.idl.model.UnassignFacegroupItemRequest
import com.mivano.databox.idl.model.UncompressRequest
import com.mivano.databox.idl.model.UncompressResponse
import com.mivano.databox.idl.model.UpdateCapacityResponse
import com.mivano.databox.idl.model.UrbsModifySettingRequest
import com.mivano.databox.idl.model.UserNoticeResponse
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.idl.model.VideoResponse
import com.mivano.databox.idl.model.VipMessage
import com.mivano.databox.idl.model.VipReward
import com.mivano.databox.idl.model.VipRewardsRequest
import com.mivano.databox.idl.model.VipTask
import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest
import com.mivano.databox.idl.model.backup.GetBackedUpFileListResponse
import com.mivano.databox.idl.model.backup.GetSystemFileInfoListResponse
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest
import com.mivano.databox.idl.model.backup.GetSystemFileInfoResponse
import com.mivano.databox.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.databox.idl.`object`.GetUploadUrlRequestObject
import com.mivano.databox.idl.`object`.ListAddressGroupsResponseObject
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.databox.idl.`object`.ShareGetDownloadInfoBatchRequest
import unnamed.Callback
import unnamed.FileData
import unnamed.eg5
import unnamed.of5
import unnamed.rd5

/**
 * The class declares no fields. All state it touches lives in RemoteRpc, EventBus and
 * FileObjectCache.instance(), so instances do not differ from one another.
 */
class DataCenter  {

    /**
     * Suspends until RemoteRpc.instance.getVideoList returns, then passes the response to
     * onSuccess unchanged. A PanException becomes onException(code, message), and no onSuccess
     * call follows it.
     */
    suspend fun getVideoList(listener: ResultListener?, request: VideoRequest){
        try {
            // Without a listener the request is not sent at all
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.getVideoList(request))
        } catch (e: PanException) {
            // listener cannot be null when this line runs, because a null listener returns before
            // the call that can throw.
            listener?.onException(e.code, e.message)
            return
        }
    }

    /**
     * Follows the same shape as getVideoList. A null listener means no request is made. Otherwise
     * the play-info response goes to onSuccess and a PanException goes to onException.
     */
    suspend fun getVideoPlayInfo(listener: ResultListener?, request: GetVideoPlayInfoRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.getVideoPlayInfo(request))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    /**
     * The listener is non-nullable here, so the preview request is sent without an early return.
     * The caller hears back once, through either onSuccess or onException.
     */
    suspend fun getVideoPreviewPlayInfo(listener: ResultListener, request: GetVideoPreviewPlayInfoRequest){
        try {
            listener.onSuccess(RemoteRpc.instance.getVideoPreviewPlayInfo(request))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }

    /**
     * Takes no request. The whole gray-settings response comes from
     * RemoteRpc.instance.graySettings() and is handed to onSuccess as it is.
     */
    suspend fun graySettings(listener: ResultListener){
        try {
            listener.onSuccess(RemoteRpc.instance.graySettings())
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }

    /**
     * This is the first of three list overloads, told apart by their parameter types. This one
     * sends the ListFileRequest through listFile with no share token.
     */
    open suspend fun list(listener: ResultListener?, listFileRequest: ListFileRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.listFile(listFileRequest))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    /**
     * The shareToken goes to listShareFile ahead of the request. As in the overload above, a null
     * listener skips the remote call entirely.
     */
    open suspend fun list(listener: ResultListener?, shareToken: String, listFileRequest: ListFileRequest) {
        try {
            if (listener == null) return
            listener.onSuccess(RemoteRpc.instance.listShareFile(shareToken, listFileRequest))
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
            return
        }
    }

    /**
     * Lists share links rather than files, using listShareLink. Because the listener is
     * non-nullable, there is no early return before the call.
     */
    open suspend fun   list(listener: ResultListener, shareLinkRequest: ListShareLinkRequest) {
        try {
            listener.onSuccess(RemoteRpc.instance.listShareLink(shareLinkRequest))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
            return
        }
    }




    /**
     * Sends the update, and when a response comes back, informs the rest of the app before the
     * listener. First it posts a FileUpdateEvent, then it clears the cached children of the file's
     * parent. A null response skips both steps but still reaches onSuccess as null.
     */
    suspend fun updateFile(
        request: UpdateFileRequest,
        listener: DataListener<GetFileResponse>?
    ) {
        try {
            // The response is nullable, which is why the event and cache steps sit inside let.
            val response = RemoteRpc.updateFile(request)
            response?.let {
                // The event carries the id, parent id, name and starred flag taken from the server
                // response. Subscribers therefore see the values the server returned, not the
                // values in the request.
                EventBus.post(
                    FileUpdateEvent(
                        fileId = it.fileId,
                        parentFileId = it.parentFileId,
                        fileName = it.name,
                        isStar = it.starred
                    )
                )

                // Keyed by the parent id from the response. It runs after the event is posted and
                // before onSuccess, so the listener is told only once both steps have run.
                FileObjectCache.instance().invalidateChildren(it.parentFileId)
            }
            // Called even when the response is null. A PanException thrown by RemoteRpc.updateFile
            // skips the event, the cache step and this call alike.
            listener?.onSuccess(response)
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
        }
    }

    /**
     * The VIP task result goes to onSuccess typed only as Any, so the listener has to know the
     * concrete type it receives.
     */
    suspend fun updateTaskProcess(
        listener: DataListener<Any>,
        request: VipTaskRequest
    ) {
        try {
            listener.onSuccess(RemoteRpc.updateVipTask(request))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }

    /**
     * Picks the endpoint by the request's runtime type. A CompilationVideoUpdateRequest goes to
     * updateCompilationVideo, and any other VideoUpdateRequest goes to updateVideo.
     */
    suspend fun updateVideoInfo(
        request: VideoUpdateRequest,
        listener: DataListener<Any>?
    ) {
        try {
            // For example, a request built as CompilationVideoUpdateRequest is smart-cast here and
            // never reaches updateVideo.
            if (request is CompilationVideoUpdateRequest){
                RemoteRpc.updateCompilationVideo(request)
            }else {
                RemoteRpc.updateVideo(request)
            }
            // Success carries null because neither RPC result is kept. The only thing reported is
            // that no PanException was thrown.
            listener?.onSuccess(null)
        } catch (e: PanException) {
            listener?.onException(e.code, e.message)
        }
    }

    /**
     * Fetches the user notices with no request argument and hands the result to onSuccess. A
     * PanException goes to onException instead.
     */
    suspend fun userNotice(
        listener: DataListener<Any>
    ) {
        try {
            listener.onSuccess(RemoteRpc.userNotice())
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }

    /**
     * The request object may itself be null, and it is passed on to RemoteRpc.walk without a
     * check.
     */
    suspend fun walk(listener: DataListener<Any>?, listFileRequestObject: ListFileRequestObject?) {
        // Without a listener there is no one to hand the result to, so skip the request
        listener ?: return
        try {
            listener.onSuccess(RemoteRpc.walk(listFileRequestObject))
        } catch (e: PanException) {
            listener.onException(e.code, e.message)
        }
    }


    /**
     * The block given to rd5.f calls getAudioPlayInfo with the listener and request by name. Both
     * are nullable and forwarded unchanged, so any null handling is left to that operation.
     */
    fun fetchAudioPlayInfo(
        request: GetAudioPlayInfoRequest?,
        listener: Callback<GetAudioPlayInfoResponse>?
    ) {
        // Every fetch method in this class passes the same eg5.a, of5.e(), null, 2 and null around
        // its block, and each block ignores its two parameters. A change to this pattern has to be
        // repeated in all of them.
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getAudioPlayInfo(getAudioPlayInfo = listener, getAudioPlayInfoRequest = request)
        }, 2, null)
    }

    /**
     * isFirstSetPin travels with the request to setSafeBoxPwd. The Callback<Void?> type means
     * success carries no payload.
     */
    fun fetchSetSafeBoxPwd(
        request: SetSafeBoxPwdRequest?,
        isFirstSetPin: Boolean,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            setSafeBoxPwd(request = request, isFirstSetPin = isFirstSetPin, setSafeBoxPwd = listener)
        }, 2, null)
    }

    /**
     * Unlike the audio wrapper, both the request and the Callback are non-nullable here.
     */
    fun fetchBackupInfo(
        request: GetBackedUpFileListRequest,
        listener: Callback<GetBackedUpFileListResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getBackupInfo(getBackupInfo = listener, getBackedUpFileListRequest = request)
        }, 2, null)
    }

    /**
     * Takes the share link items themselves rather than a request object. A null list is passed
     * through to shareBatchCancel, and the answer is a List<BatchSubResponse>.
     */
    fun fetchShareBatchCancel(
        shareLinkList: List<ShareLinkItem>?,
        listener: Callback<List<BatchSubResponse>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            shareBatchCancel(shareBatchCancel = listener, shareLinkList = shareLinkList)
        }, 2, null)
    }

    /**
     * Sends a CheckPhoneInfoRequest, the same request type that fetchCheckPhoneInviteCode uses,
     * but expects an UpdateCapacityResponse back.
     */
    fun fetchCapacityInfo(
        request: CheckPhoneInfoRequest,
        listener: Callback<UpdateCapacityResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getCapacityInfo(getCapacityInfo = listener, checkPhoneInfoRequest = request)
        }, 2, null)
    }

    /**
     * Single-request counterpart of fetchShareBatchCancel. It takes a ShareCancelRequest, and
     * success carries no payload.
     */
    fun fetchShareCancel(
        request: ShareCancelRequest,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            shareCancel(request = request, shareCancel = listener)
        }, 2, null)
    }

    /**
     * Both arguments are non-nullable. The status arrives as a CompressStatusResponse through the
     * Callback.
     */
    fun fetchCompressStatus(
        request: CompressStatusRequest,
        listener: Callback<CompressStatusResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getCompressStatus(getCompressStatus = listener, compressStatusRequest = request)
        }, 2, null)
    }

    /**
     * fetchShareCreate and fetchShareUpdate both return a ShareLinkModel, so one Callback type can
     * serve either call.
     */
    fun fetchShareCreate(
        request: ShareCreateRequest,
        listener: Callback<ShareLinkModel>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            shareCreate(shareCreate = listener, request = request)
        }, 2, null)
    }

    /**
     * Both the request and the listener may be null. They reach getFileDownloadUrl under the same
     * names they have here.
     */
    fun fetchFileDownloadUrl(
        getFileDownloadUrlRequest: GetFileDownloadUrlRequest?,
        listener: Callback<GetFileDownloadUrlResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getFileDownloadUrl(getFileDownloadUrl = listener, getFileDownloadUrlRequest = getFileDownloadUrlRequest)
        }, 2, null)
    }

    fun fetchShareExtractCode(
        request: ShareExtractCodeRequest,
        listener: Callback<ShareExtractCodeResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            shareExtractCode(shareExtractCode = listener, request = request)
        }, 2, null)
    }

    /**
     * A nullable request and listener are forwarded to getLastCursor without any check.
     */
    fun fetchLastCursor(
        request: GetLastCursorRequest?,
        listener: Callback<GetLastCursorResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getLastCursor(getLastCursor = listener, getLastCursorRequest = request)
        }, 2, null)
    }

    fun fetchShareUpdate(
        request: ShareUpdateRequest,
        listener: Callback<ShareLinkModel>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            shareUpdate(shareUpdate = listener, request = request)
        }, 2, null)
    }

    fun fetchListInCompress(
        request: PreviewCompressListRequest,
        listener: Callback<PreviewCompressListResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getListInCompress(getListInCompress = listener, request = request)
        }, 2, null)
    }

    /**
     * Takes no request. The task list comes wrapped in UserResponse, as do the onboarding,
     * trigger, exchange and reward results further down.
     */
    fun fetchTaskList(
        listener: Callback<UserResponse<List<VipTask>>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            taskList(taskList = listener)
        }, 2, null)
    }

    fun fetchOnboardingList(
        listener: Callback<UserResponse<List<Onboarding>>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getOnboardingList(getOnboardingList = listener)
        }, 2, null)
    }

    /**
     * The answer is a UserResponse<String> rather than a typed model.
     */
    fun fetchTriggerTasks(
        listener: Callback<UserResponse<String>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            triggerTasks(triggerTasks = listener)
        }, 2, null)
    }

    fun fetchOngoingEvent(
        request: GetOnGoingEventRequest?,
        listener: Callback<GetOnGoingEventResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getOngoingEvent(getOngoingEvent = listener, getOnGoingEventRequest = request)
        }, 2, null)
    }

    /**
     * A null request is forwarded unchecked, and success has no payload. The Callback is passed
     * under the name unassignfacegroup.
     */
    fun fetchUnassignFacegroupItem(
        request: UnassignFacegroupItemRequest?,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            unassignFacegroupItem(request = request, unassignfacegroup = listener)
        }, 2, null)
    }

    /**
     * No request object is sent; only the nullable listener is forwarded to getPersonalInfo.
     */
    fun fetchPersonalInfo(
        listener: Callback<GetPersonalInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getPersonalInfo(getPersonalInfo = listener)
        }, 2, null)
    }

    fun fetchUncompress(
        request: UncompressRequest,
        listener: Callback<UncompressResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            uncompress(uncompress = listener, request = request)
        }, 2, null)
    }

    /**
     * Uses the same TokenRequest type as fetchToken, but the result is a PublicKey rather than a
     * UserInfo.
     */
    fun fetchPublicKey(
        request: TokenRequest?,
        listener: Callback<PublicKey>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getPublicKey(getPublicKey = listener, request = request)
        }, 2, null)
    }

    /**
     * fetchUnlockVault and fetchLockVault take the same SafeBoxLoginRequest and pass the same
     * named arguments. They differ only in which operation their block calls.
     */
    fun fetchUnlockVault(
        safeBoxLoginRequest: SafeBoxLoginRequest,
        listener: Callback<Void?>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            unlockVault(
                safeBoxLoginRequest = safeBoxLoginRequest,
                safeBoxLogin = listener
            )
        }, 2, null)
    }

    /**
     * This method and fetchRealPersonVerifyShareResult send the same RpVerifyRequest but expect
     * different response types. The Callbacks go in as getVipMessage and getCaptchaResult
     * respectively.
     */
    fun fetchRealPersonVerifyResult(
        request: RpVerifyRequest,
        listener: Callback<RpVerifyResultResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getRealPersonVerifyResult(getVipMessage = listener, request = request)
        }, 2, null)
    }

    /**
     * Success is reported as an EmptyResponse object rather than as Void?.
     */
    fun fetchUpdateBackupInfo(
        request: UpdateBackedUpFileListRequest,
        listener: Callback<EmptyResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            updateBackupInfo(updateBackupInfo = listener, request = request)
        }, 2, null)
    }

    fun fetchRealPersonVerifyShareResult(
        request: RpVerifyRequest,
        listener: Callback<RpVerifyResultShareResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getRealPersonVerifyShareResult(getCaptchaResult = listener, request = request)
        }, 2, null)
    }

    /**
     * fetchUpdateFaceGroupInfo and fetchClearFaceGroupInfo both pass their Callback as
     * imageFaceGroupNew but use different request types. ImageFaceGroupsEmptyNameRequest is the
     * type here.
     */
    fun fetchUpdateFaceGroupInfo(
        request: ImageFaceGroupsEmptyNameRequest?,
        listener: Callback<Void?>,
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            updateFaceGroupInfo(request = request, imageFaceGroupNew = listener)
        }, 2, null)
    }

    /**
     * Sends no request. The recent list comes back as a VideoResponse, the same type that
     * fetchVideoList returns.
     */
    fun fetchRecentList(
        listener: Callback<VideoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getRecentList(listVideoRecent = listener)
        }, 2, null)
    }

    /**
     * The block passes the arguments named updateFile and updateFileRequest. Those names do not
     * match the parameters of the suspend updateFile above (request, listener), so the call
     * resolves to an overload with those names and does not run the event and cache steps shown
     * there.
     */
    fun fetchUpdateFile(
        updateFileRequest: UpdateFileRequest?,
        listener: Callback<GetFileResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            updateFile(updateFile = listener, updateFileRequest = updateFileRequest)
        }, 2, null)
    }

    /**
     * Reuses ListFileRequest, the same request type as fetchList, and gets a
     * ListFileResponseObject back.
     */
    fun fetchRecycleBinFile(
        listFileRequest: ListFileRequest?,
        listener: Callback<ListFileResponseObject>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getRecycleBinFile(getRecycleBinFile = listener, listFileRequest = listFileRequest)
        }, 2, null)
    }

    /**
     * The block's named arguments, getTaskDetail and vipTaskListRequest, differ from the
     * parameters of the suspend updateTaskProcess above (listener, request), so that method is not
     * the one called. The result here is a typed VipTask.
     */
    fun fetchUpdateTaskProcess(
        request: VipTaskRequest,
        listener: Callback<VipTask>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            updateTaskProcess(getTaskDetail = listener, vipTaskListRequest = request)
        }, 2, null)
    }

    /**
     * Sends an RpVerifyRequest and expects an RpVerifyTokenResponse. The Callback is named
     * getVipMessage, as in fetchRealPersonVerifyResult.
     */
    fun fetchRpVerifyToken(
        request: RpVerifyRequest,
        listener: Callback<RpVerifyTokenResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getRpVerifyToken(getVipMessage = listener, request = request)
        }, 2, null)
    }

    /**
     * The block names its Callback updateVideoInfo, while the suspend updateVideoInfo above takes
     * a DataListener named listener. The runtime-type choice of endpoint shown above therefore
     * applies only if the called overload makes the same choice.
     */
    fun fetchUpdateVideoInfo(
        request: VideoUpdateRequest,
        listener: Callback<Void?>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            updateVideoInfo(request = request, updateVideoInfo = listener)
        }, 2, null)
    }

    /**
     * Only the listener is passed. The safe box details come back as a SafeBoxInfo.
     */
    fun fetchSafeBoxInfo(
        listener: Callback<SafeBoxInfo>,
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getSafeBoxInfo(getSafeBoxInfo = listener)
        }, 2, null)
    }

    fun fetchUserNotice(
        listener: Callback<UserNoticeResponse>,
    ) {
        // The block passes userNotice = listener, a name the suspend userNotice above (listener)
        // does not declare, so a different overload is reached.
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            userNotice(userNotice = listener)
        }, 2, null)
    }

    /**
     * fetchShareByAnonymous and fetchShareToken both send a ShareReceiveRequest, but they expect a
     * ShareReceiveResponse and a ShareToken respectively.
     */
    fun fetchShareByAnonymous(
        request: ShareReceiveRequest,
        listener: Callback<ShareReceiveResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getShareByAnonymous(getShareByAnonymous = listener, request = request)
        }, 2, null)
    }

    /**
     * Callback form of walk. Both the request object and the listener are nullable and reach the
     * block unchanged.
     */
    fun fetchWalk(
        listFileRequestObject: ListFileRequestObject?,
        listener: Callback<ListFileResponseObject>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            walk(walk = listener, listFileRequestObject = listFileRequestObject)
        }, 2, null)
    }

    /**
     * Sends a ShareDetailRequest and returns a ShareFileInfo. The Callback is passed as
     * getShareDetail, the same name fetchShareLinkVideoPreviewPlayInfo uses.
     */
    fun fetchShareLinkDownloadUrl(
        shareDetailRequest: ShareDetailRequest,
        listener: Callback<ShareFileInfo>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getShareLinkDownloadUrl(getShareDetail = listener, shareDetailRequest = shareDetailRequest)
        }, 2, null)
    }

    /**
     * The share token travels as its own argument next to the preview request, the same way the
     * share-file overload of list takes it.
     */
    fun fetchShareLinkVideoPreviewPlayInfo(
        shareToken: String,
        request: GetVideoPreviewPlayInfoRequest,
        listener: Callback<GetVideoPreviewPlayInfoResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getShareLinkVideoPreviewPlayInfo(
                getShareDetail = listener,
                shareToken = shareToken,
                shareVideoPreviewPlayInfoRequest = request
            )
        }, 2, null)
    }

    fun fetchShareToken(
        request: ShareReceiveRequest,
        listener: Callback<ShareToken>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getShareToken(getShareToken = listener, request = request)
        }, 2, null)
    }

    /**
     * The request type is GetIvUrlRequest, while the answer is an SmsUrl.
     */
    fun fetchSmsUrl(
        request: GetIvUrlRequest?,
        listener: Callback<SmsUrl>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getSmsUrl(getSmsUrl = listener, getIvUrlRequest = request)
        }, 2, null)
    }

    /**
     * The request may be null; the Callback may not.
     */
    fun fetchStory(
        request: ImagesGetStoryRequest?,
        listener: Callback<ImagesGetStoryResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getStory(getStory = listener, imagesGetStoryRequest = request)
        }, 2, null)
    }

    fun fetchSystemConfig(
        request: SystemConfigRequest,
        listener: Callback<SystemConfigResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getSystemConfig(getSystemConfig = listener, systemConfigRequest = request)
        }, 2, null)
    }

    /**
     * fetchSystemFileInfo takes a request and returns a single GetSystemFileInfoResponse.
     * fetchSystemFileInfoList below takes no request and returns the list form.
     */
    fun fetchSystemFileInfo(
        request: GetSystemFileInfoRequest,
        listener: Callback<GetSystemFileInfoResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getSystemFileInfo(getSystemFileInfo = listener, getSystemFileInfoRequest = request)
        }, 2, null)
    }

    fun fetchSystemFileInfoList(
        listener: Callback<GetSystemFileInfoListResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getSystemFileInfoList(getSystemFileInfoList = listener)
        }, 2, null)
    }

    /**
     * fetchAimsSearch and fetchFileSearch take the same SearchFileRequest and deliver the same
     * SearchFileResponseObject. Only the operation their blocks call differs.
     */
    fun fetchAimsSearch(
        searchFileRequest: SearchFileRequest?,
        listener: Callback<SearchFileResponseObject>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            aimsSearch(aimsSearch = listener, searchFileRequest = searchFileRequest)
        }, 2, null)
    }

    /**
     * Shares VipTaskRequest and Callback<VipTask> with fetchUpdateTaskProcess. The only difference
     * is the call made, which is getTaskDetail here.
     */
    fun fetchTaskDetail(request: VipTaskRequest, listener: Callback<VipTask>) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getTaskDetail(getTaskDetail = listener, vipTaskListRequest = request)
        }, 2, null)
    }

    fun fetchAimsTags(request: AimsListTagRequest?, listener: Callback<AimsListTagResponse>) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            aimsTags(aimsListTagResponse = listener, request = request)
        }, 2, null)
    }

    /**
     * A successful call yields a UserInfo, the same result type as fetchReplaceToken.
     */
    fun fetchToken(request: TokenRequest?, listener: Callback<UserInfo>) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getToken(getToken = listener, request = request)
        }, 2, null)
    }

    /**
     * The Callback goes in as getUploadUrl, the same name fetchUploadUrl uses, and both calls
     * expect a FileInfoResponse.
     */
    fun fetchAlbumCreate(
        createFileRequest: CreateFileRequestObject,
        listener: Callback<FileInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            albumCreate(
                getUploadUrl = listener,
                createFileRequestObject = createFileRequest
            )
        }, 2, null)
    }

    fun fetchUploadUrl(
        getUploadUrlRequestObject: GetUploadUrlRequestObject,
        listener: Callback<FileInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getUploadUrl(
                getUploadUrl = listener,
                getUploadUrlRequestObject = getUploadUrlRequestObject
            )
        }, 2, null)
    }

    /**
     * The EmptyRequest is nullable here and is forwarded as it is.
     */
    fun fetchAlbumsInfo(
        request: EmptyRequest?,
        listener: Callback<AlbumsInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            albumsInfo(albumsInfo = listener, request = request)
        }, 2, null)
    }

    /**
     * The block names its arguments listVideo and videoRequest, not the listener and request
     * parameters of the suspend getVideoList above.
     */
    fun fetchVideoList(
        request: VideoRequest,
        listener: Callback<VideoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getVideoList(listVideo = listener, videoRequest = request)
        }, 2, null)
    }

    fun fetchAlbumsMigration(
        request: AlbumsMigrationRequest?,
        listener: Callback<AlbumsMigrationResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            albumsMigration(albumsMigration = listener, request = request)
        }, 2, null)
    }

    fun fetchVideoPlayInfo(
        request: GetVideoPlayInfoRequest?,
        listener: Callback<GetVideoPlayInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getVideoPlayInfo(getVideoPlayInfo = listener, getVideoPlayInfoRequest = request)
        }, 2, null)
    }

    /**
     * fetchBatchCancelFavoriteFile, fetchBatchFavoriteFile and fetchBatchDeleteFile accept a
     * nullable FileData list, and all three expect a List<FileModel> back.
     */
    fun fetchBatchCancelFavoriteFile(
        fileObjectList: List<FileData>?,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchCancelFavoriteFile(
                batchCancelFavoriteFile = listener,
                fileObjectList = fileObjectList
            )
        }, 2, null)
    }

    fun fetchVideoPreviewPlayInfo(
        request: GetVideoPreviewPlayInfoRequest,
        listener: Callback<GetVideoPreviewPlayInfoResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getVideoPreviewPlayInfo(
                getVideoPreviewPlayInfo = listener,
                getVideoPreviewPlayInfoRequest = request
            )
        }, 2, null)
    }

    /**
     * All six values reach batchCopyFile by name. Only toDriveId and the listener may be null,
     * while the share token, share id, file id list and target parent id are required.
     */
    fun fetchBatchCopyFile(
        shareToken: String,
        shareId: String,
        fileIdList: List<String>,
        toDriveId: String?,
        toParentFileId: String,
        listener: Callback<List<BatchSubResponse>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchCopyFile(
                batchCopyFile = listener,
                shareToken = shareToken,
                shareId = shareId,
                fileIdList = fileIdList,
                toDriveId = toDriveId,
                toParentFileId = toParentFileId
            )
        }, 2, null)
    }

    /**
     * The Callback is named graySettings, whereas the suspend graySettings above takes a
     * ResultListener named listener.
     */
    fun fetchGraySettings(
        listener: Callback<ListGrayResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            graySettings(graySettings = listener)
        }, 2, null)
    }

    /**
     * permanently is forwarded unchanged to batchDeleteFile alongside the nullable list.
     */
    fun fetchBatchDeleteFile(
        fileObjectList: List<FileData>?,
        permanently: Boolean,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchDeleteFile(
                batchDeleteFile = listener,
                fileObjectList = fileObjectList,
                permanently = permanently
            )
        }, 2, null)
    }

    /**
     * Unlike the suspend list overloads above, which take a ResultListener, this takes a
     * Callback<ListFileResponseObject> passed under the name list.
     */
    fun fetchList(listFileRequest: ListFileRequest?, listener: Callback<ListFileResponseObject>?) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            list(list = listener, listFileRequest = listFileRequest)
        }, 2, null)
    }

    fun fetchBatchFavoriteFile(
        fileObjectList: List<FileData>?,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchFavoriteFile(
                batchFavoriteFile = listener,
                fileObjectList = fileObjectList
            )
        }, 2, null)
    }

    /**
     * The request is nullable, but the Callback is required.
     */
    fun fetchListShareLink(
        shareLinkRequest: ListShareLinkRequest?,
        listener: Callback<ListShareLinkResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listShareLink(listShareLink = listener, listShareLinkRequest = shareLinkRequest)
        }, 2, null)
    }

    /**
     * driveId and fileIdList are non-nullable, and only the listener may be null.
     */
    fun fetchBatchGetFile(
        driveId: String,
        fileIdList: List<String>,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchGetFile(getFileList = listener, driveId = driveId, fileIdList = fileIdList)
        }, 2, null)
    }

    /**
     * Callback form of listing by share token. Its parameter order is token, then request, then
     * listener.
     */
    fun fetchListByShareToken(
        shareToken: String,
        listFileRequest: ListFileRequest?,
        listener: Callback<ListFileResponseObject>?,
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listByShareToken(
                listByShareToken = listener,
                shareToken = shareToken,
                listFileRequest = listFileRequest
            )
        }, 2, null)
    }

    /**
     * Passes a single ShareGetDownloadInfoBatchRequest under the name
     * shareGetDownloadInfoBatchRequestList.
     */
    fun fetchBatchGetShareLinkDownloadUrl(
        shareGetDownloadInfoBatchRequest: ShareGetDownloadInfoBatchRequest,
        listener: Callback<List<BatchSubResponse>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchGetShareLinkDownloadUrl(
                shareGetDownloadInfoBatch = listener,
                shareGetDownloadInfoBatchRequestList = shareGetDownloadInfoBatchRequest
            )
        }, 2, null)
    }

    /**
     * Listing address groups here and searching them in fetchSearchAddressGroups both end in a
     * ListAddressGroupsResponseObject.
     */
    fun fetchListAddressGroups(
        listAddressGroupRequest: ListAddressGroupsRequest?,
        listener: Callback<ListAddressGroupsResponseObject>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listAddressGroups(
                listAddressGroups = listener,
                listAddressGroupRequest = listAddressGroupRequest
            )
        }, 2, null)
    }

    /**
     * fileObjectList is non-nullable here, while both destination ids may be null. The result is a
     * list of BatchSubResponse rather than FileModel.
     */
    fun fetchBatchMoveFile(
        fileObjectList: List<FileData>,
        toDriveId: String?,
        toParentFileId: String?,
        listener: Callback<List<BatchSubResponse>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchMoveFile(
                batchMoveFile = listener,
                fileObjectList = fileObjectList,
                toDriveId = toDriveId,
                toParentFileId = toParentFileId
            )
        }, 2, null)
    }

    fun fetchListByCustomIndexKey(
        listFileRequest: ListFileRequest?,
        listener: Callback<ListFileResponseObject>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listByCustomIndexKey(
                listByCustomIndexKey = listener,
                listFileRequest = listFileRequest
            )
        }, 2, null)
    }

    /**
     * fetchBatchRecyclingFile and fetchBatchRestoreFile require a non-null FileData list and both
     * pass the Callback as getFileList.
     */
    fun fetchBatchRecyclingFile(
        fileObjectList: List<FileData>,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchRecyclingFile(getFileList = listener, fileObjectList = fileObjectList)
        }, 2, null)
    }

    /**
     * A nullable ListDeltaRequest goes to listDelta, and a ListDeltaResponse comes back.
     */
    fun fetchListDelta(
        request: ListDeltaRequest?,
        listener: Callback<ListDeltaResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listDelta(listDelta = listener, request = request)
        }, 2, null)
    }

    fun fetchBatchRestoreFile(
        fileObjectList: List<FileData>,
        listener: Callback<List<FileModel>>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            batchRestoreFile(getFileList = listener, fileObjectList = fileObjectList)
        }, 2, null)
    }

    /**
     * The request may be null; the Callback may not.
     */
    fun fetchListFaceGroups(
        request: ImageFaceGroupsRequest?,
        listener: Callback<ImageFaceGroupsResponse>,
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listFaceGroups(imageFaceGroups = listener, imageFaceGroupsRequest = request)
        }, 2, null)
    }

    /**
     * Both arguments may be null, and success has no payload.
     */
    fun fetchCheckCode(
        request: CheckCodeRequest?,
        listener: Callback<Void?>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            checkCode(request = request, checkCode = listener)
        }, 2, null)
    }

    /**
     * Hints come back as a plain List<String>.
     */
    fun fetchListHints(
        request: AimsListHintsRequest?,
        listener: Callback<List<String>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            listHints(listHints = listener, request = request)
        }, 2, null)
    }

    fun fetchCheckPhoneInviteCode(
        request: CheckPhoneInfoRequest,
        listener: Callback<CheckPhoneInviteCodeResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            checkPhoneInviteCode(requestInfo = listener, request = request)
        }, 2, null)
    }

    /**
     * Mirror of fetchUnlockVault. Only the operation the block calls is different.
     */
    fun fetchLockVault(
        safeBoxLoginRequest: SafeBoxLoginRequest,
        listener: Callback<Void?>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            lockVault(
                safeBoxLoginRequest = safeBoxLoginRequest,
                safeBoxLogin = listener
            )
        }, 2, null)
    }

    /**
     * Success carries no payload. The Callback is passed as imageFaceGroupNew, as in
     * fetchUpdateFaceGroupInfo.
     */
    fun fetchClearFaceGroupInfo(
        request: AimsClearFacesNameRequest?,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            clearFaceGroupInfo(request = request, imageFaceGroupNew = listener)
        }, 2, null)
    }

    /**
     * The stories list uses AimsListStoriesRequest, unlike fetchStory, which takes an
     * ImagesGetStoryRequest.
     */
    fun fetchMemoryStories(
        request: AimsListStoriesRequest?,
        listener: Callback<AimsListStoriesResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            memoryStories(memoryStory = listener, aimsListStoriesRequest = request)
        }, 2, null)
    }

    /**
     * Both the request and the listener may be null. The outcome is a RecycleBinFileResponse.
     */
    fun fetchClearRecycleBinFile(
        recycleBinFileRequest: RecycleBinFileRequest?,
        listener: Callback<RecycleBinFileResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            clearRecycleBinFile(
                clearRecycleBinFile = listener,
                recycleBinFileRequest = recycleBinFileRequest
            )
        }, 2, null)
    }

    fun fetchMergeFaceGroups(
        request: MergeFaceGroupsRequest?,
        listener: Callback<MergeFaceGroupsResponse>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            mergeFaceGroups(mergeFaceGroups = listener, mergeFaceGroupsRequest = request)
        }, 2, null)
    }

    /**
     * The result is a GetFileResponse, the same type the suspend updateFile reports.
     */
    fun fetchCompleteFile(
        completeFileRequest: CompleteFileRequest?,
        listener: Callback<GetFileResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            completeFile(
                completeFile = listener,
                completeFileRequest = completeFileRequest
            )
        }, 2, null)
    }

    fun fetchModifySettings(
        request: UrbsModifySettingRequest,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            modifySettings(request = request, modifySettings = listener)
        }, 2, null)
    }

    /**
     * This is the only wrapper whose block passes arguments by position, listener first. create
     * must therefore keep that parameter order.
     */
    fun fetchCreate(
        createFileRequest: CreateFileRequestObject,
        listener: Callback<FileInfoResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            create(listener, createFileRequest)
        }, 2, null)
    }

    /**
     * A nullable MoveFileRequest is forwarded, and the answer is a MoveFileResponse.
     */
    fun fetchMoveFiles(
        request: MoveFileRequest?,
        listener: Callback<MoveFileResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            moveFiles(moveFile = listener, request = request)
        }, 2, null)
    }

    fun fetchEnableAlbumBackup(
        request: EnableAlbumBackupRequest?,
        listener: Callback<EnableAlbumBackupResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            enableAlbumBackup(
                enableAlbumBackup = listener,
                request = request
            )
        }, 2, null)
    }

    /**
     * Success carries no payload. The Callback is passed as onBoardingRead.
     */
    fun fetchOnboardRead(
        request: SimpleIdRequest,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            onboardRead(request = request, onBoardingRead = listener)
        }, 2, null)
    }

    /**
     * fetchExchangeReward and fetchRewardList share VipRewardsRequest, but they return a single
     * VipMessage and a VipReward list respectively, each inside UserResponse.
     */
    fun fetchExchangeReward(
        request: VipRewardsRequest,
        listener: Callback<UserResponse<VipMessage>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            exchangeReward(exchangeReward = listener, request = request)
        }, 2, null)
    }

    /**
     * Returns a UserInfo, as fetchToken does, but takes a ReplaceTokenRequest.
     */
    fun fetchReplaceToken(
        request: ReplaceTokenRequest,
        listener: Callback<UserInfo>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            replaceToken(replaceToken = listener, request = request)
        }, 2, null)
    }

    fun fetchExternalUseCode(
        request: ExternalUseCodeRequest?,
        listener: Callback<Void?>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            externalUseCode(request = request, externalUseCode = listener)
        }, 2, null)
    }

    /**
     * The share token and request are both required and travel as separate arguments. Success has
     * no payload.
     */
    fun fetchReportEvent(
        shareToken: String,
        request: ShareReportEventRequest,
        listener: Callback<Void?>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            reportEvent(shareToken = shareToken, request = request, reportEvent = listener)
        }, 2, null)
    }

    fun fetchFileSearch(
        searchFileRequest: SearchFileRequest?,
        listener: Callback<SearchFileResponseObject>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            fileSearch(fileSearch = listener, searchFileRequest = searchFileRequest)
        }, 2, null)
    }

    fun fetchRewardList(
        request: VipRewardsRequest,
        listener: Callback<UserResponse<List<VipReward>>>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            rewardList(rewardList = listener, request = request)
        }, 2, null)
    }

    /**
     * The block calls get with the Callback named getFileInfo. The result is a single FileModel.
     */
    fun fetchGet(
        request: GetFileRequest?,
        listener: Callback<FileModel>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            get(getFileInfo = listener, request = request)
        }, 2, null)
    }

    fun fetchScan(
        request: ScanRequest?,
        listener: Callback<ScanResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            scan(scan = listener, scanRequest = request)
        }, 2, null)
    }

    /**
     * Both arguments may be null. The task state comes back as a GetAsyncTaskResponse.
     */
    fun fetchAsyncTask(
        request: GetAsyncTaskRequest?,
        listener: Callback<GetAsyncTaskResponse>?
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            getAsyncTask(getAsyncTask = listener, getAsyncTaskRequest = request)
        }, 2, null)
    }

    /**
     * The request may be null. The response type is the same as the one fetchListAddressGroups
     * returns.
     */
    fun fetchSearchAddressGroups(
        request: SearchImageAddressGroupsRequest?,
        listener: Callback<ListAddressGroupsResponseObject>
    ) {
        rd5.f(eg5.a, of5.e(), null, { _, _ ->
            searchAddressGroups(
                searchAddressGroups = listener,
                searchImageAddressGroupsRequest = request
            )
        }, 2, null)
    }
}
