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
import com.mivano.pantransfer.exception.PanException
import unnamed.ApiCallback
import unnamed.RpcClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each method turns one callback-style RPC into a suspend call. suspendCoroutine cannot be
 * cancelled, so cancelling the caller neither stops the request nor ends the wait early.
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
                        // A null response is returned as a null result rather than an error, so
                        // callers must handle null.
                        override fun onSuccess(response: GetSystemFileInfoListResponse?) {
                            // The continuation may be resumed only once. A second onSuccess or
                            // onError call for the same request would throw IllegalStateException.
                            continuation.resume(response)
                        }

                        override fun onError(
                            code: String?,
                            reason: String?,
                            throwable: Throwable?
                        ) {
                            // Only code and reason reach PanException. The throwable is not passed
                            // on, so its cause and stack trace do not reach the caller.
                            continuation.resumeWithException(PanException(code, reason))
                        }
                    }
                )
        }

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
            // StoryCallback is given the continuation, so this call stays suspended until that
            // callback resumes it.
            RpcClient.create(ImageIService::class.java)
                .getMemoryStory(request, StoryCallback(it))
        }

    /**
     * The request object is converted with toModel() before it is sent.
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
}
