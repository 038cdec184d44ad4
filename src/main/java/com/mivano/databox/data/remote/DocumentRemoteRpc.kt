/*
 * Turns callback-based remote service calls into Kotlin suspend functions, so callers can await
 * drive, album, share, face-group, safe-box and account operations directly. Most methods pick a
 * service interface, pass the request with a callback that resumes the waiting coroutine, and then
 * return the response or throw. The first group uses suspendCoroutine, and its inline ApiCallback
 * objects turn errors into PanException. A second group switches to Dispatchers.IO and waits with
 * suspendCancellableCoroutine. Bulk file and share operations go through the nested
 * AbsBatchRequestHandler, which splits item lists into chunks of DEFAULT_LIMIT, sends one batch
 * per chunk in order and joins the sub-responses.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.model.FileInfoResponse
import com.mivano.databox.idl.model.ImagesGetStoryRequest
import com.mivano.databox.idl.model.SystemConfigRequest
import com.mivano.databox.idl.model.SystemConfigResponse
import com.mivano.databox.idl.model.VideoRequest
import com.mivano.databox.idl.model.VideoResponse
import com.mivano.databox.idl.model.backup.GetSystemFileInfoListResponse
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest
import com.mivano.databox.idl.model.backup.GetSystemFileInfoResponse
import com.mivano.databox.idl.`object`.GetUploadUrlRequestObject
import com.mivano.databox.idl.service.DriveVideoIService
import com.mivano.databox.idl.service.FileIService
import com.mivano.databox.idl.service.FileIServiceV1
import com.mivano.databox.idl.service.ImageIService
import com.mivano.databox.idl.service.SystemIService
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import unnamed.RpcClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.mivano.databox.idl.model.ScanRequest
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest
import com.mivano.databox.idl.model.ShareCancelRequest
import com.mivano.databox.idl.model.ShareCancelResponse
import com.mivano.databox.idl.model.ShareCreateRequest
import com.mivano.databox.idl.model.ShareExtractCodeRequest
import com.mivano.databox.idl.model.ShareExtractCodeResponse
import com.mivano.databox.idl.model.ShareLinkModel
import com.mivano.databox.idl.`object`.ListAddressGroupsResponseObject
import com.mivano.databox.idl.service.AdriveShareIService
import com.mivano.databox.idl.service.UserV2IService
import kotlinx.coroutines.coroutineScope
import unnamed.RpcServices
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
import com.mivano.databox.idl.model.EnableAlbumBackupRequest
import com.mivano.databox.idl.model.EnableAlbumBackupResponse
import com.mivano.databox.idl.model.ExternalUseCodeRequest
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.GetAsyncTaskRequest
import com.mivano.databox.idl.model.GetAsyncTaskResponse
import com.mivano.databox.idl.model.GetAudioPlayInfoRequest
import com.mivano.databox.idl.model.GetAudioPlayInfoResponse
import com.mivano.databox.idl.model.GetFileDownloadUrlRequest
import com.mivano.databox.idl.model.GetFileDownloadUrlResponse
import com.mivano.databox.idl.model.GetFileRequest
import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.idl.model.GetLastCursorRequest
import com.mivano.databox.idl.model.GetLastCursorResponse
import com.mivano.databox.idl.model.GetOnGoingEventRequest
import com.mivano.databox.idl.model.GetOnGoingEventResponse
import com.mivano.databox.idl.model.GetPersonalInfoResponse
import com.mivano.databox.idl.model.GetVideoPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPlayInfoResponse
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.databox.idl.model.ImageFaceGroupsRequest
import com.mivano.databox.idl.model.ImageFaceGroupsResponse
import com.mivano.databox.idl.model.ImagesGetStoryResponse
import com.mivano.databox.idl.model.ListAddressGroupsRequest
import com.mivano.databox.idl.model.ListDeltaRequest
import com.mivano.databox.idl.model.ListDeltaResponse
import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.model.ListGrayResponse
import com.mivano.databox.idl.model.ListShareLinkRequest
import com.mivano.databox.idl.model.ListShareLinkResponse
import com.mivano.databox.idl.model.MergeFaceGroupsRequest
import com.mivano.databox.idl.model.MergeFaceGroupsResponse
import com.mivano.databox.idl.model.MoveFileRequest
import com.mivano.databox.idl.model.MoveFileResponse
import com.mivano.databox.idl.model.PDSBatchRequest
import com.mivano.databox.idl.model.PDSBatchResponse
import com.mivano.databox.idl.model.PreviewCompressListRequest
import com.mivano.databox.idl.model.PreviewCompressListResponse
import com.mivano.databox.idl.model.RecycleBinFileRequest
import com.mivano.databox.idl.model.RecycleBinFileResponse
import com.mivano.databox.idl.model.ReplaceTokenRequest
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse
import com.mivano.databox.idl.model.RpVerifyTokenResponse
import com.mivano.databox.idl.model.SafeBoxInfo
import com.mivano.databox.idl.model.SafeBoxLoginRequest
import com.mivano.databox.idl.model.ScanResponse
import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.databox.idl.model.ShareDetailRequest
import com.mivano.databox.idl.model.ShareFileInfo
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareReportEventRequest
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.model.ShareUpdateRequest
import com.mivano.databox.idl.model.SmsUrl
import com.mivano.databox.idl.model.UnassignFacegroupItemRequest
import com.mivano.databox.idl.model.UncompressRequest
import com.mivano.databox.idl.model.UncompressResponse
import com.mivano.databox.idl.model.UpdateFileRequest
import com.mivano.databox.idl.model.UrbsModifySettingRequest
import com.mivano.databox.idl.model.UserNoticeResponse
import com.mivano.databox.idl.model.VideoUpdateRequest
import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest
import com.mivano.databox.idl.model.backup.GetBackedUpFileListResponse
import com.mivano.databox.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.databox.idl.`object`.BatchOpRequest
import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.databox.idl.`object`.ListFileRequestObject
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.databox.idl.`object`.ShareBatchOpRequest
import com.mivano.databox.idl.`object`.ShareCopyBatchOpRequest
import com.mivano.databox.idl.`object`.ShareGetDownloadInfoBatchRequest
import com.mivano.databox.idl.service.AdriveBatchIService
import com.mivano.databox.idl.service.AdriveShareServiceIService
import com.mivano.databox.idl.service.AimsIService
import com.mivano.databox.idl.service.AlbumFileDriverIService
import com.mivano.databox.idl.service.ApollosoAdriveIService
import com.mivano.databox.idl.service.AudioIService
import com.mivano.databox.idl.service.ExternalIService
import com.mivano.databox.idl.service.FileBatchIService
import com.mivano.databox.idl.service.FileBatchIServiceV3
import com.mivano.databox.idl.service.FileDriverIService
import com.mivano.databox.idl.service.ImageReadIService
import com.mivano.databox.idl.service.JourneyFileDriverIService
import com.mivano.databox.idl.service.PersonalAccountServiceIService
import com.mivano.databox.idl.service.RpVerifyIService
import com.mivano.databox.idl.service.SafeBoxFileDriverIService
import com.mivano.databox.idl.service.SearchIService
import com.mivano.databox.idl.service.UrbsIService
import com.mivano.databox.idl.service.VideoIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.FileInfo
import unnamed.bm1
import unnamed.nz2

/**
 * Holds no fields, so one instance can serve any number of callers. Each method obtains its
 * service interface inside the call, or delegates to one of the batch handler objects.
 */
class DocumentRemoteRpc {

    /**
     * 通过接口获取信息
     */
    suspend fun getSystemFileInfoList(): GetSystemFileInfoListResponse? =
        suspendCoroutine { continuation ->
            RpcClient.create(FileIServiceV1::class.java)
                .getSystemFileInfoList(
                    EmptyRequest(),
                    object : ApiCallback<GetSystemFileInfoListResponse?>() {
                        // A null response is passed through unchanged, which is why this method's
                        // return type is nullable.
                        override fun onSuccess(response: GetSystemFileInfoListResponse?) {
                            continuation.resume(response)
                        }

                        // Only code and reason reach the caller. The throwable is not attached to
                        // the PanException, so its stack trace is not carried along.
                        override fun onError(
                            code: String?,
                            reason: String?,
                            throwable: Throwable?
                        ) {
                            // Only one of onSuccess or onError may fire per call. The continuation
                            // from suspendCoroutine throws IllegalStateException if it is resumed
                            // a second time.
                            continuation.resumeWithException(PanException(code, reason))
                        }
                    }
                )
        }

    /**
     * Same bridge as getSystemFileInfoList, but it forwards the caller's request. Because
     * suspendCoroutine is not cancellable, cancelling the caller does not end the wait; it ends
     * only when the service calls back.
     */
    suspend fun getSystemFileInfo(request: GetSystemFileInfoRequest): GetSystemFileInfoResponse? =
        suspendCoroutine { continuation ->
            RpcClient.create(FileIServiceV1::class.java)
                .getSystemFileInfo(
                    request,
                    object : ApiCallback<GetSystemFileInfoResponse?>() {
                        override fun onSuccess(response: GetSystemFileInfoResponse?) {
                            continuation.resume(response)
                        }

                        override fun onError(
                            code: String?,
                            reason: String?,
                            throwable: Throwable?
                        ) {
                            continuation.resumeWithException(PanException(code, reason))
                        }
                    }
                )
        }

    /**
     * Sends the request to the system service's config endpoint and maps a server error to
     * PanException(code, reason), in the same callback shape as above.
     */
    suspend fun getSystemConfig(request: SystemConfigRequest): SystemConfigResponse? =
        suspendCoroutine { continuation ->
            RpcClient.create(SystemIService::class.java)
                .config(
                    request,
                    object : ApiCallback<SystemConfigResponse?>() {
                        override fun onSuccess(response: SystemConfigResponse?) {
                            continuation.resume(response)
                        }

                        override fun onError(
                            code: String?,
                            reason: String?,
                            throwable: Throwable?
                        ) {
                            continuation.resumeWithException(PanException(code, reason))
                        }
                    }
                )
        }

    suspend fun getStory(request: ImagesGetStoryRequest): StoryResponse? =
        suspendCoroutine {
            // Both outcomes are handed to StoryCallback, so error mapping here follows that class
            // rather than the inline PanException callbacks above.
            RpcClient.create(ImageIService::class.java)
                .getMemoryStory(request, StoryCallback(it))
        }

    /**
     * The request object is converted with toModel() before sending, so the service receives the
     * model form rather than the object passed in.
     */
    suspend fun getUploadUrl(getUploadUrlRequestObject: GetUploadUrlRequestObject): FileInfoResponse? =
        suspendCoroutine { continuation ->
            RpcClient.create(FileIService::class.java)
                .get_upload_url(
                    getUploadUrlRequestObject.toModel(),
                    object : ApiCallback<FileInfoResponse?>() {
                        override fun onSuccess(fileInfoResponse: FileInfoResponse?) {
                            continuation.resume(fileInfoResponse)
                        }

                        override fun onError(
                            code: String?,
                            reason: String?,
                            throwable: Throwable?
                        ) {
                            continuation.resumeWithException(PanException(code, reason))
                        }
                    }
                )
        }

    /**
     * Lists videos through the drive video service and returns the possibly null response as is.
     */
    suspend fun getVideoList(request: VideoRequest): VideoResponse? =
        suspendCoroutine { continuation ->
            RpcClient.create(DriveVideoIService::class.java).list(
                request,
                object : ApiCallback<VideoResponse?>() {
                    override fun onSuccess(response: VideoResponse?) {
                        continuation.resume(response)
                    }

                    override fun onError(
                        code: String?,
                        reason: String?,
                        throwable: Throwable?
                    ) {
                        continuation.resumeWithException(PanException(code, reason))
                    }
                }
            )
        }


    // 文件扫描
    suspend fun scan(request: ScanRequest) = coroutineScope {
        // The explicit type argument Any? fixes the return type of scan, because coroutineScope
        // returns the value of its block.
        suspendCoroutine<Any?> { continuation ->
            RpcServices.get(FileIService::class.java).scan(request, ScanCallback(continuation))
        }
    }

    // 搜索图片地址分组
    suspend fun searchAddressGroups(request: SearchImageAddressGroupsRequest) = coroutineScope {
        // Resolves with whatever SearchAddressGroupsCallback delivers, typed as a nullable
        // ListAddressGroupsResponseObject.
        suspendCoroutine<ListAddressGroupsResponseObject?> { continuation ->
            RpcServices.get(ImageIService::class.java)
                .search_address_groups(request, SearchAddressGroupsCallback(continuation))
        }
    }

    // 首次设置或重置保险箱密码
    suspend fun setSafeBoxPwd(
        isFirstSetPin: Boolean,
        request: SetSafeBoxPwdRequest
    ) = coroutineScope {
        // Typed as Unit, so callers learn only whether the call completed or failed. One callback
        // instance serves both branches.
        suspendCoroutine<Unit> { continuation ->
            val callback = SetSafeBoxPwdCallback(continuation)
            // isFirstSetPin picks the endpoint: true goes to set_pin and false goes to reset_pin.
            // The request body is the same in both cases.
            if (isFirstSetPin) {
                RpcServices.get(UserV2IService::class.java).set_pin(request, callback)
            } else {
                RpcServices.get(UserV2IService::class.java).reset_pin(request, callback)
            }
        }
    }

    // 取消分享
    suspend fun shareCancel(request: ShareCancelRequest) = coroutineScope {
        // Cancels through the share service in a single call. By contrast, cancelShareLinks
        // cancels a list of links through the chunked batch path.
        suspendCoroutine<ShareCancelResponse?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).cancel(request, ShareCancelCallback(continuation))
        }
    }

    // 新建分享
    suspend fun shareCreate(request: ShareCreateRequest) = coroutineScope {
        // The result is typed as a nullable ShareLinkModel and is whatever ShareCreateCallback
        // resumes with.
        suspendCoroutine<ShareLinkModel?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).create(request, ShareCreateCallback(continuation))
        }
    }

    // 获取提取码
    suspend fun shareExtractCode(request: ShareExtractCodeRequest) = coroutineScope {
        suspendCoroutine<ShareExtractCodeResponse?> { continuation ->
            RpcServices.get(AdriveShareIService::class.java).extract_code(request, ShareExtractCodeCallback(continuation))
        }
    }


    /**
     * Subclasses supply only doBatchRequest, which chooses the service that receives each batch.
     * The four entry points differ only in which list field of the request object is chunked and
     * whether a header map is forwarded.
     */
    abstract class AbsBatchRequestHandler {

        suspend fun batch2(batchOpRequest: BatchOpRequest): List<BatchSubResponse> {
            // toList() takes a snapshot of the items before chunking, because doRequest overwrites
            // fileObjectList with each chunk. After the call, the request object holds only the
            // last chunk. A null list becomes empty, so no request is sent and an empty list is
            // returned.
            val objectList = batchOpRequest.fileObjectList?.toList() ?: emptyList()
            return runBatch(objectList, doRequest = { list ->
                batchOpRequest.fileObjectList = list
                batchRequest(batchOpRequest.toRequest())
            })
        }

        suspend fun batchShare(batchOpRequest: ShareBatchOpRequest): List<BatchSubResponse> {
            // Same chunking as batch2 but over shareLinkItems. No header map is passed, so
            // doBatchRequest receives null.
            val objectList = batchOpRequest.shareLinkItems?.toList() ?: emptyList()
            return runBatch(objectList, doRequest = { list ->
                batchOpRequest.shareLinkItems = list
                batchRequest(batchOpRequest.toRequest())
            })
        }

        suspend fun batchCopyShare(
                batchOpRequest: ShareCopyBatchOpRequest, headerMap: Map<String, String>
        ): List<BatchSubResponse> {
            // Chunks the file ids and forwards headerMap with every chunk. copyShareFiles uses
            // this to send its share token on each batch.
            val objectList = batchOpRequest.fileIds?.toList() ?: emptyList()
            return runBatch(objectList, doRequest = { list ->
                batchOpRequest.fileIds = list
                batchRequest(batchOpRequest.toRequest(), headerMap)
            })
        }

        suspend fun batchDownloadInfo(
                batchOpRequest: ShareGetDownloadInfoBatchRequest, headerMap: Map<String, String>
        ): List<BatchSubResponse> {
            // Chunks fileObjects and forwards headerMap with every chunk.
            // batchGetShareDownloadInfo supplies the map built by the request itself.
            val objectList = batchOpRequest.fileObjects?.toList() ?: emptyList()
            return runBatch(objectList, doRequest = { list ->
                batchOpRequest.fileObjects = list
                batchRequest(batchOpRequest.toRequest(), headerMap)
            })
        }

        /**
         * Sends the objects in chunks and collects the sub-responses of every chunk.
         */
        suspend fun <T> runBatch(objects: List<T>, doRequest: suspend (List<T>) -> PDSBatchResponse): List<BatchSubResponse> {
            // Runs the loop on Dispatchers.Default, and each batchRequest then moves to
            // Dispatchers.IO for its own wait. Chunks are sent strictly one after another, never
            // in parallel.
            return withContext(Dispatchers.Default) {
                val result = arrayListOf<BatchSubResponse>()
                // For example, 250 objects give chunks of 100, 100 and 50, so three requests run
                // and the result holds their sub-responses in that order. Zero objects give no
                // chunks and no request.
                val partition = objects.chunked(DEFAULT_LIMIT)
                for (subFileList in partition) {
                    // If any chunk's request throws, the exception leaves runBatch and the
                    // sub-responses already collected from earlier chunks are discarded, even
                    // though those chunks were already sent.
                    val response = doRequest.invoke(subFileList)
                    // A null body or null responses list adds nothing, so the result can be
                    // shorter than the input. Callers that pair results with inputs cannot count
                    // on equal length.
                    result.addAll(response.body?.responses ?: arrayListOf())
                }
                result
            }
        }

        suspend fun batchRequest(batchRequest: PDSBatchRequest, headerMap: Map<String, String>? = null): PDSBatchResponse {
            return withContext(Dispatchers.IO) {
                // Wraps one doBatchRequest call in a non-cancellable suspendCoroutine.
                // BatchRequestCallback decides how the response or error resumes it.
                suspendCoroutine { continuation ->
                    doBatchRequest(batchRequest, headerMap, BatchRequestCallback(continuation))
                }
            }
        }

        /**
         * The default null for headerMap is declared here. Overrides cannot redeclare a default,
         * so any call without a header map receives null.
         */
        abstract fun doBatchRequest(
                batchRequest: PDSBatchRequest, headerMap: Map<String, String>? = null, responseHandler: nz2<PDSBatchResponse>
        )
    }

    object FileBatchHandler : AbsBatchRequestHandler() {

        override fun doBatchRequest(
                batchRequest: PDSBatchRequest, headerMap: Map<String, String>?, responseHandler: nz2<PDSBatchResponse>
        ) {
            // headerMap picks the overload. Null uses the plain batch call, and non-null uses the
            // variant that also takes headers; that is how batchCopyShare and batchDownloadInfo
            // deliver their headers.
            if (null == headerMap) {
                bm1.a(FileBatchIService::class.java).batch(batchRequest, responseHandler)
            } else {
                bm1.a(FileBatchIService::class.java).batch(headerMap, batchRequest, responseHandler)
            }
        }
    }

    /**
     * Ignores headerMap. In this class, only cancelShareLinks sends through this handler.
     */
    object AdriveBatchHandler : AbsBatchRequestHandler() {
        override fun doBatchRequest(
                batchRequest: PDSBatchRequest, headerMap: Map<String, String>?, responseHandler: nz2<PDSBatchResponse>
        ) {
            bm1.a(AdriveBatchIService::class.java).batch(batchRequest, responseHandler)
        }
    }

    /**
     * Also ignores headerMap. batchMoveFile and batchDeleteFile route through this handler instead
     * of FileBatchHandler.
     */
    object FileBatchV3Handler : AbsBatchRequestHandler() {
        override fun doBatchRequest(
                batchRequest: PDSBatchRequest, headerMap: Map<String, String>?, responseHandler: nz2<PDSBatchResponse>
        ) {
            bm1.a(FileBatchIServiceV3::class.java).batch(batchRequest, responseHandler)
        }
    }

    suspend fun albumsInfo(request: EmptyRequest?): AlbumsInfoResponse {
        // Pattern shared by the methods below: switch to Dispatchers.IO, then wait in
        // suspendCancellableCoroutine for the callback built by continuation.async(). Unlike the
        // suspendCoroutine methods above, cancelling the caller resumes it with
        // CancellationException instead of leaving it waiting. The declared non-null return type
        // is what the continuation is expected to deliver.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).albumsInfo(request, continuation.async())
            }
        }
    }

    /**
     * listGray is called with only the callback; there is no request argument.
     */
    suspend fun graySettings(): ListGrayResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).listGray(continuation.async())
            }
        }
    }

    /**
     * 获取照片备份信息历史接口
     */
    suspend fun getBackupInfo(request: GetBackedUpFileListRequest?): GetBackedUpFileListResponse {
        // Reads the backed-up file list from the journey file service. A null request is passed on
        // unchanged.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(JourneyFileDriverIService::class.java).getBackedUpFileList(request, continuation.async())
            }
        }
    }

    /**
     * walk goes to FileBatchIService, the same interface FileBatchHandler sends batches to, and
     * returns a non-null ListFileResponseObject.
     */
    suspend fun walk(listFileRequestObject: ListFileRequestObject?): ListFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileBatchIService::class.java).walk(listFileRequestObject, continuation.async())
            }
        }
    }

    /**
     * Takes no request; only the callback is passed.
     */
    suspend fun getUserNotice(): UserNoticeResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).getUserNotice(continuation.async())
            }
        }
    }

    /**
     * Plain listing through FileDriverIService. listByCustomIndexKey and getRecycleBinFile take
     * the same ListFileRequest type but call other endpoints.
     */
    suspend fun list(listFileRequest: ListFileRequest?): ListFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).list(listFileRequest, continuation.async())
            }
        }
    }

    /**
     * Goes to FileBatchIService rather than FileDriverIService, like walk and
     * listByCustomIndexKey.
     */
    suspend fun getLastCursor(request: GetLastCursorRequest?): GetLastCursorResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileBatchIService::class.java).getLastCursor(request, continuation.async())
            }
        }
    }

    /**
     * The result is a plain list of strings, not a response wrapper, so the continuation is typed
     * List<String>.
     */
    suspend fun listHints(request: AimsListHintsRequest?): List<String> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).listHints(request, continuation.async())
            }
        }
    }

    /**
     * Calls previewCompressList. uncompress and getCompressStatus go to the same
     * AlbumFileDriverIService.
     */
    suspend fun getListInCompress(request: PreviewCompressListRequest): PreviewCompressListResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).previewCompressList(request, continuation.async())
            }
        }
    }

    /**
     * A null request is passed through unchanged, and the result uses the same
     * ListAddressGroupsResponseObject type as searchAddressGroups.
     */
    suspend fun listAddressGroups(listAddressGroupRequest: ListAddressGroupsRequest?): ListAddressGroupsResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(ImageReadIService::class.java).listAddressGroups(listAddressGroupRequest, continuation.async())
            }
        }
    }

    /**
     * Returns Unit, so the only outcomes are completion or an exception. getBackupInfo reads the
     * list this call writes through the same journey service.
     */
    suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest?) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(JourneyFileDriverIService::class.java).updateBackedUpFileList(request, continuation.async())
            }
        }
    }

    /**
     * Same request and response types as list, but sent to FileBatchIService.listByCustomIndexKey.
     */
    suspend fun listByCustomIndexKey(listFileRequest: ListFileRequest?): ListFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileBatchIService::class.java).listByCustomIndexKey(listFileRequest, continuation.async())
            }
        }
    }

    /**
     * Lists face groups through AimsIService. mergeFaceGroups, updateFaceGroupInfo,
     * clearFaceGroupInfo and unassignFacegroupItem use the same service.
     */
    suspend fun listFaceGroups(request: ImageFaceGroupsRequest?): ImageFaceGroupsResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).listFaceGroups(request, continuation.async())
            }
        }
    }

    /**
     * A null request is forwarded unchanged to FileDriverIService.listDelta.
     */
    suspend fun listDelta(request: ListDeltaRequest?): ListDeltaResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).listDelta(request, continuation.async())
            }
        }
    }

    /**
     * Lists share links in a single call, with no chunking.
     */
    suspend fun listShareLinks(shareLinkRequest: ListShareLinkRequest?): ListShareLinkResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).listShareLinks(shareLinkRequest, continuation.async())
            }
        }
    }

    /**
     * shareToken is passed as its own argument ahead of the request, not inside it.
     */
    suspend fun listShareFiles(shareToken: String, listFileRequest: ListFileRequest?): ListFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).listShareFiles(shareToken, listFileRequest, continuation.async())
            }
        }
    }

    suspend fun cancelShareLinks(shareLinkItems: List<ShareLinkItem>?): List<BatchSubResponse> {
        // Builds a POST batch to /share_link/cancel over the given items. A null list sends
        // nothing and returns an empty list. More than DEFAULT_LIMIT items are split into several
        // requests.
        var request = ShareBatchOpRequest("POST", "/share_link/cancel", shareLinkItems)
        return AdriveBatchHandler.batchShare(request)
    }

    /**
     * Returns Unit. A failed check reaches the caller only as an exception.
     */
    suspend fun checkCode(request: CheckCodeRequest?) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).checkCode(request, continuation.async())
            }
        }
    }

    /**
     * Sends a single move request. batchMoveFile instead chunks many files through the batch path.
     */
    suspend fun moveFiles(request: MoveFileRequest?): MoveFileResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).moveFile(request, continuation.async())
            }
        }
    }

    /**
     * The response is typed directly as UserInfo rather than a response wrapper.
     */
    suspend fun replaceToken(request: ReplaceTokenRequest?): UserInfo {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(PersonalAccountServiceIService::class.java).replaceToken(request, continuation.async())
            }
        }
    }

    /**
     * Updates an existing share link and returns the resulting ShareLinkModel. shareCreate
     * produces the same type for new links.
     */
    suspend fun shareUpdate(request: ShareUpdateRequest): ShareLinkModel {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).shareUpdate(request, continuation.async())
            }
        }
    }

    /**
     * 日志上报
     */
    suspend fun reportEvent(shareToken: String, request: ShareReportEventRequest) {
        // Like listShareFiles, this passes shareToken separately ahead of the request.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).reportEvent(shareToken, request, continuation.async())
            }
        }
    }

    /**
     * Returns CheckPhoneInviteCodeResponse from PersonalAccountServiceIService for the given
     * request, which may be null.
     */
    suspend fun checkPhoneInviteCode(request: CheckPhoneInfoRequest?): CheckPhoneInviteCodeResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(PersonalAccountServiceIService::class.java).checkPhoneInviteCode(request, continuation.async())
            }
        }
    }

    /**
     * Returns the SmsUrl from PersonalAccountServiceIService for the given request.
     */
    suspend fun getSmsUrl(request: GetIvUrlRequest?): SmsUrl {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(PersonalAccountServiceIService::class.java).getSmsUrl(request, continuation.async())
            }
        }
    }

    /**
     * Takes the same ShareReceiveRequest type as getShareToken but calls getShareByAnonymous and
     * returns a ShareReceiveResponse.
     */
    suspend fun getShareByAnonymous(request: ShareReceiveRequest): ShareReceiveResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).getShareByAnonymous(request, continuation.async())
            }
        }
    }

    /**
     * Returns Unit once clearFacesName completes.
     */
    suspend fun clearFaceGroupInfo(request: AimsClearFacesNameRequest?) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).clearFacesName(request, continuation.async())
            }
        }
    }

    /**
     * Reads one asynchronous task's state from ApollosoAdriveIService.
     */
    suspend fun getAsyncTask(request: GetAsyncTaskRequest?): GetAsyncTaskResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(ApollosoAdriveIService::class.java).getAsyncTask(request, continuation.async())
            }
        }
    }

    /**
     * Lists stories through AimsIService. getStory instead fetches a single story through
     * ImageIService and a custom callback.
     */
    suspend fun memoryStories(request: AimsListStoriesRequest?): AimsListStoriesResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).listStories(request, continuation.async())
            }
        }
    }

    /**
     * Takes no request; only the callback is passed.
     */
    suspend fun getPersonalInfo(): GetPersonalInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(PersonalAccountServiceIService::class.java).getPersonalInfo(continuation.async())
            }
        }
    }

    /**
     * Takes no request and returns the SafeBoxInfo.
     */
    suspend fun getSafeBoxInfo(): SafeBoxInfo {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(SafeBoxFileDriverIService::class.java).getSafeBoxInfo(continuation.async())
            }
        }
    }

    /**
     * Sends a SafeBoxLoginRequest to safeBoxLogin. lockVault sends the same request type to
     * safeBoxQuit.
     */
    suspend fun unlockVault(safeBoxLoginRequest: SafeBoxLoginRequest) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(SafeBoxFileDriverIService::class.java).safeBoxLogin(safeBoxLoginRequest, continuation.async())
            }
        }
    }

    /**
     * Calls init on RpVerifyIService and returns a token response. getRpVerifyResult sends the
     * same request type to query.
     */
    suspend fun getRpVerifyToken(request: RpVerifyRequest): RpVerifyTokenResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(RpVerifyIService::class.java).init(request, continuation.async())
            }
        }
    }

    /**
     * Calls query with the same RpVerifyRequest type that getRpVerifyToken sends to init.
     */
    suspend fun getRpVerifyResult(request: RpVerifyRequest): RpVerifyResultResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(RpVerifyIService::class.java).query(request, continuation.async())
            }
        }
    }

    /**
     * Calls uncompress on the album service. getCompressStatus reads a status through the same
     * service.
     */
    suspend fun uncompress(request: UncompressRequest): UncompressResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).uncompress(request, continuation.async())
            }
        }
    }

    /**
     * Returns the AlbumsMigrationResponse for the possibly null request.
     */
    suspend fun albumsMigration(request: AlbumsMigrationRequest?): AlbumsMigrationResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).albumsMigration(request, continuation.async())
            }
        }
    }

    suspend fun batchGetFile(driveId: String, fileIdList: List<String>?): List<FileModel> {
        // Each id becomes FileInfo(driveId, id, "", ""). A null fileIdList leaves objectList null,
        // which batch2 turns into an empty list, so no request is sent.
        val objectList = fileIdList?.map {
            it?.let { it1 ->
                FileInfo(driveId, it1, "", "")
            }
        }
        // POST to /file/get through FileBatchHandler with no header map, so the plain batch
        // overload is used.
        val request = BatchOpRequest("POST", "/file/get", objectList)
        val batch2 = FileBatchHandler.batch2(request)
        // Bodies follow response order across chunks. For example, 150 ids give the first chunk's
        // sub-response bodies, then the second chunk's.
        return batch2.map { it.body }
    }

    suspend fun batchGetShareDownloadInfo(batchOpRequest: ShareGetDownloadInfoBatchRequest): List<BatchSubResponse> {
        // The request supplies its own headers through getHeaderMap(). FileBatchHandler forwards
        // them with every chunk through its header overload.
        return FileBatchHandler.batchDownloadInfo(batchOpRequest, batchOpRequest.getHeaderMap())
    }

    /**
     * The return type is Void, which the continuation is inferred to deliver.
     */
    suspend fun unassignFacegroupItem(request: UnassignFacegroupItemRequest?): Void {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).unassignFaceItem(request, continuation.async())
            }
        }
    }

    /**
     * Takes the same ShareReceiveRequest type as getShareByAnonymous but calls getShareToken.
     */
    suspend fun getShareToken(request: ShareReceiveRequest): ShareToken {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).getShareToken(request, continuation.async())
            }
        }
    }

    suspend fun copyShareFiles(shareToken: String, shareId: String, fileIdList: List<String>?, toDriveId: String?, toParentFileId: String?): List<BatchSubResponse> {
        // The extras are set once on the request object, which batchCopyShare reuses for every
        // chunk, so each chunk carries the same target and auto_rename true.
        val request = ShareCopyBatchOpRequest("POST", "/file/copy", shareId, fileIdList)
        request.putExtra("to_drive_id", toDriveId)
        request.putExtra("to_parent_file_id", toParentFileId)
        request.putExtra("auto_rename", true)
        val headerMap = HashMap<String, String>()
        // The share token travels as the x-share-token header. Because the map is non-null,
        // FileBatchHandler uses its header overload on every chunk.
        headerMap["x-share-token"] = shareToken
        return FileBatchHandler.batchCopyShare(request, headerMap)
    }

    /**
     * Same request and response types as aimsSearch, but sent to FileDriverIService.fileSearch.
     */
    suspend fun fileSearch(searchFileRequest: SearchFileRequest?): SearchFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).fileSearch(searchFileRequest, continuation.async())
            }
        }
    }

    /**
     * Returns the GetAudioPlayInfoResponse from AudioIService for the given request.
     */
    suspend fun getAudioPlayInfo(request: GetAudioPlayInfoRequest?): GetAudioPlayInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AudioIService::class.java).getAudioPlayInfo(request, continuation.async())
            }
        }
    }

    /**
     * Same request type as fileSearch, but sent to SearchIService.
     */
    suspend fun aimsSearch(searchFileRequest: SearchFileRequest?): SearchFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(SearchIService::class.java).aimsSearch(searchFileRequest, continuation.async())
            }
        }
    }

    /**
     * Calls shareDetail and returns its ShareFileInfo.
     */
    suspend fun getShareLinkDownloadUrl(shareDetailRequest: ShareDetailRequest): ShareFileInfo {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).shareDetail(shareDetailRequest, continuation.async())
            }
        }
    }

    /**
     * Lists tags through AimsIService for the possibly null request.
     */
    suspend fun aimsTags(request: AimsListTagRequest?): AimsListTagResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).listTags(request, continuation.async())
            }
        }
    }

    /**
     * Returns Unit after UrbsIService.modifySetting completes.
     */
    suspend fun modifySettings(request: UrbsModifySettingRequest) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(UrbsIService::class.java).modifySetting(request, continuation.async())
            }
        }
    }

    /**
     * Calls save_code on ExternalIService and returns Unit.
     */
    suspend fun externalUseCode(request: ExternalUseCodeRequest?) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(ExternalIService::class.java).save_code(request, continuation.async())
            }
        }
    }

    /**
     * Returns GetVideoPlayInfoResponse from VideoIService. getVideoPreviewPlayInfo uses the same
     * service for preview info.
     */
    suspend fun getVideoPlayInfo(request: GetVideoPlayInfoRequest?): GetVideoPlayInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(VideoIService::class.java).getVideoPlayInfo(request, continuation.async())
            }
        }
    }

    /**
     * Unlike getShareLinkVideoPreviewPlayInfo, no share token is passed here.
     */
    suspend fun getVideoPreviewPlayInfo(request: GetVideoPreviewPlayInfoRequest): GetVideoPreviewPlayInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(VideoIService::class.java).getVideoPreviewPlayInfo(request, continuation.async())
            }
        }
    }

    /**
     * Calls updateFaceGroups with an ImageFaceGroupsEmptyNameRequest and returns Unit.
     */
    suspend fun updateFaceGroupInfo(request: ImageFaceGroupsEmptyNameRequest?) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).updateFaceGroups(request, continuation.async())
            }
        }
    }

    /**
     * Returns GetFileDownloadUrlResponse from FileDriverIService for the given request.
     */
    suspend fun getDownloadUrl(getFileDownloadUrlRequest: GetFileDownloadUrlRequest?): GetFileDownloadUrlResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).getDownloadUrl(getFileDownloadUrlRequest, continuation.async())
            }
        }
    }

    /**
     * Takes no request. It returns the same VideoResponse type as getVideoList but calls
     * getPartRecent.
     */
    suspend fun getRecentList(): VideoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(VideoIService::class.java).getPartRecent(continuation.async())
            }
        }
    }

    /**
     * Same request and response types as create2, but sent to the album service's albumCreate.
     */
    suspend fun albumCreate(createFileRequestObject: CreateFileRequestObject): FileInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).albumCreate(createFileRequestObject, continuation.async())
            }
        }
    }

    /**
     * Same request type as albumCreate, but sent to FileDriverIService.create.
     */
    suspend fun create2(createFileRequestObject: CreateFileRequestObject): FileInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).create(createFileRequestObject, continuation.async())
            }
        }
    }

    /**
     * The share token is passed ahead of the request to getShareVideoPreviewInfo.
     */
    suspend fun getShareLinkVideoPreviewPlayInfo(shareToken: String, request: GetVideoPreviewPlayInfoRequest): GetVideoPreviewPlayInfoResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AdriveShareServiceIService::class.java).getShareVideoPreviewInfo(shareToken, request, continuation.async())
            }
        }
    }

    /**
     * Fetches one file as a FileModel. batchGetFile fetches many through /file/get.
     */
    suspend fun getFile(request: GetFileRequest?): FileModel {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).getFile(request, continuation.async())
            }
        }
    }

    /**
     * Returns EnableAlbumBackupResponse from the album service.
     */
    suspend fun enableAlbumBackup(request: EnableAlbumBackupRequest?): EnableAlbumBackupResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).enableAlbumBackup(request, continuation.async())
            }
        }
    }

    /**
     * Returns GetOnGoingEventResponse from FileDriverIService.
     */
    suspend fun getOngoingEvent(request: GetOnGoingEventRequest?): GetOnGoingEventResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).getOngoingEvent(request, continuation.async())
            }
        }
    }

    /**
     * Takes a non-null CompressStatusRequest, unlike getListInCompress's siblings that accept
     * null.
     */
    suspend fun getCompressStatus(request: CompressStatusRequest): CompressStatusResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AlbumFileDriverIService::class.java).getCompressStatus(request, continuation.async())
            }
        }
    }

    /**
     * Calls complete on FileDriverIService and returns a GetFileResponse, the same type updateFile
     * returns.
     */
    suspend fun completeFile(completeFileRequest: CompleteFileRequest?): GetFileResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).complete(completeFileRequest, continuation.async())
            }
        }
    }

    /**
     * Same request type as list, but calls recycleBinList.
     */
    suspend fun getRecycleBinFile(listFileRequest: ListFileRequest?): ListFileResponseObject {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).recycleBinList(listFileRequest, continuation.async())
            }
        }
    }

    /**
     * Calls clearRecycleBin and returns its RecycleBinFileResponse.
     */
    suspend fun clearRecycleBinFile(recycleBinFileRequest: RecycleBinFileRequest?): RecycleBinFileResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).clearRecycleBin(recycleBinFileRequest, continuation.async())
            }
        }
    }

    /**
     * Returns MergeFaceGroupsResponse from AimsIService.
     */
    suspend fun mergeFaceGroups(request: MergeFaceGroupsRequest?): MergeFaceGroupsResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(AimsIService::class.java).mergeFaceGroups(request, continuation.async())
            }
        }
    }

    suspend fun batchMoveFile(fileObjectList: List<FileInfo>?, toDriveId: String?, toParentFileId: String?): List<BatchSubResponse> {
        // auto_rename and overwrite are both false, whereas copyShareFiles sets auto_rename true.
        // Every chunk carries the same target drive and parent.
        val request = BatchOpRequest("POST", "/file/move", fileObjectList)
        request.putExtra("to_drive_id", toDriveId)
        request.putExtra("to_parent_file_id", toParentFileId)
        request.putExtra("auto_rename", false)
        request.putExtra("overwrite", false)
        // Goes through FileBatchV3Handler, so the V3 batch service receives each chunk.
        return FileBatchV3Handler.batch2(request)
    }

    /**
     * Sends the same SafeBoxLoginRequest type as unlockVault, but to safeBoxQuit.
     */
    suspend fun lockVault(safeBoxLoginRequest: SafeBoxLoginRequest) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(SafeBoxFileDriverIService::class.java).safeBoxQuit(safeBoxLoginRequest, continuation.async())
            }
        }
    }

    suspend fun batchRestoreFile(fileObjectList: List<FileInfo>?): List<FileModel> {
        // POST to /recyclebin/restore through FileBatchHandler. batchRecycleFile uses the same
        // handler for /recyclebin/trash.
        val request = BatchOpRequest("POST", "/recyclebin/restore", fileObjectList)
        val batch2 = FileBatchHandler.batch2(request)
        return batch2.map { it.body }
    }

    suspend fun batchDeleteFile(fileObjectList: List<FileInfo>?, permanently: Boolean): List<FileModel> {
        val request = BatchOpRequest("POST", "/file/delete", fileObjectList)
        // permanently is set once on the request object and therefore applies to every chunk.
        request.putExtra("permanently", permanently)
        val batch2 = FileBatchV3Handler.batch2(request)
        return batch2.map { it.body }
    }

    suspend fun batchCancelFavoriteFile(fileObjectList: List<FileInfo>?): List<FileModel> {
        // Same /file/update batch as batchFavoriteFile, but with starred false and a different
        // custom_index_key.
        val request = BatchOpRequest("POST", "/file/update", fileObjectList)
        request.putExtra("starred", false)
        request.putExtra("custom_index_key", "")
        val batch2 = FileBatchHandler.batch2(request)
        return batch2.map { it.body }
    }

    suspend fun batchFavoriteFile(fileObjectList: List<FileInfo>?): List<FileModel> {
        // Sets starred true with custom_index_key starred_yes. Like every extra here, these apply
        // to every chunk.
        val request = BatchOpRequest("POST", "/file/update", fileObjectList)
        request.putExtra("starred", true)
        request.putExtra("custom_index_key", "starred_yes")
        val batch2 = FileBatchHandler.batch2(request)
        return batch2.map { it.body }
    }

    suspend fun batchRecycleFile(fileObjectList: List<FileInfo>?): List<FileModel> {
        // POST to /recyclebin/trash through FileBatchHandler, with no extras.
        val request = BatchOpRequest("POST", "/recyclebin/trash", fileObjectList)
        val batch2 = FileBatchHandler.batch2(request)
        return batch2.map { it.body }
    }

    /**
     * Updates a single file. batchFavoriteFile and batchCancelFavoriteFile send /file/update in
     * bulk instead.
     */
    suspend fun updateFile(updateFileRequest: UpdateFileRequest?): GetFileResponse {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(FileDriverIService::class.java).update(updateFileRequest, continuation.async())
            }
        }
    }

    /**
     * Returns Unit after VideoIService.updateVideoInfo completes.
     */
    suspend fun updateVideoInfo(request: VideoUpdateRequest) {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                bm1.a(VideoIService::class.java).updateVideoInfo(request, continuation.async())
            }
        }
    }

    companion object {
        /**
         * Largest number of items per batch request. runBatch splits longer lists, so 101 items go
         * out as 100 and then 1.
         */
        const val DEFAULT_LIMIT = 100
    }
}
