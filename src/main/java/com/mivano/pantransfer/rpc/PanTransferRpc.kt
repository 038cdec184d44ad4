/*
 * Exposes upload, download, backup and offline-job requests as suspend functions on a singleton.
 * Each function forwards one call to one of three Retrofit service proxies built from the shared
 * HttpClientProvider.BASE_RETROFIT, and wraps it in handleRequest. Some request objects are first
 * converted with toModel(); nullable requests are passed through unchanged. The three proxies are
 * the only state, and they are created once when the object is first used.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.pantransfer.rpc.api.AlbumService
import com.mivano.pantransfer.rpc.api.FileService
import com.mivano.pantransfer.rpc.api.OfflineService
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequestObject
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineCreateJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobBatchRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobRequest
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineResumeJobRequest

/**
 * 提供上传、下载及离线任务相关接口
 */
object PanTransferRpc : AbsRemoteRpc() {
    @JvmField
    val FILE_SERVICE: FileService = HttpClientProvider.BASE_RETROFIT.create(FileService::class.java)
    @JvmField
    val ALBUM_SERVICE: AlbumService = HttpClientProvider.BASE_RETROFIT.create(AlbumService::class.java)
    @JvmField
    val OFFLINE_SERVICE: OfflineService = HttpClientProvider.BASE_RETROFIT.create(OfflineService::class.java)

    /**
     * Each call goes through the invoker, which reports its outcome (or the exception it threw) as
     * a Result.
     */
    suspend fun albumCreate(createFileRequestObject: CreateFileRequestObject) = handleRequest {
        // Converts the request with toModel() and calls FILE_SERVICE.create; create() further down
        // sends the same request type to createWithFolders instead.
        FILE_SERVICE.create(createFileRequestObject.toModel())
    }

    /**
     * This overload takes a GetUploadUrlRequestObject and goes to FILE_SERVICE after toModel().
     * The overload taking a GetUploadUrlRequest goes to ALBUM_SERVICE, so the argument's static
     * type selects the endpoint.
     */
    suspend fun getUploadUrl(request: GetUploadUrlRequestObject) = handleRequest {
        FILE_SERVICE.getUploadUrl(request.toModel())
    }

    /**
     * A null request is not checked here and is handed straight to the service.
     */
    suspend fun createFile(createFileRequest: CreateFileRequest?) = handleRequest {
        ALBUM_SERVICE.createFile(createFileRequest)
    }

    suspend fun getSharedAlbumImageDownloadUrl(request: GetDownloadUrlRequest?) = handleRequest {
        ALBUM_SERVICE.getSharedAlbumImageDownloadUrl(request)
    }

    /**
     * complete sends a CompleteFileRequest to ALBUM_SERVICE, while completeFile sends the same
     * type to FILE_SERVICE, so callers must choose by service.
     */
    suspend fun complete(completeFileRequest: CompleteFileRequest?) = handleRequest {
        ALBUM_SERVICE.complete(completeFileRequest)
    }


    suspend fun getUploadUrl(getUploadUrlRequest: GetUploadUrlRequest?) = handleRequest {
        ALBUM_SERVICE.getUploadUrl(getUploadUrlRequest)
    }

    suspend fun completeFile(request: CompleteFileRequest?) = handleRequest {
        FILE_SERVICE.complete(request)
    }

    /**
     * 上报下载的分卷数
     */
    suspend fun reportDownloadSliceNum(request: DownloadSliceRequest?) = handleRequest {
        FILE_SERVICE.reportDownloadSliceNum(request)
    }

    /**
     * Converts the request with toModel() before calling createWithFolders.
     */
    suspend fun create(request: CreateFileRequestObject) = handleRequest {
        FILE_SERVICE.createWithFolders(request.toModel())
    }

    suspend fun getDownloadUrl(request: GetFileDownloadUrlRequest?) = handleRequest {
        FILE_SERVICE.getDownloadUrl(request)
    }

    /**
     * Uses the same request type as getDownloadUrl but calls a separate trial endpoint.
     */
    suspend fun getTrialDownloadUrl(request: GetFileDownloadUrlRequest?) = handleRequest {
        FILE_SERVICE.getTrialDownloadUrl(request)
    }

    suspend fun createJobOfflineUploadTasks(request: OfflineCreateJobRequest) = handleRequest {
        OFFLINE_SERVICE.createJob(request)
    }

    suspend fun resumeJobOfflineUploadTasks(request: OfflineResumeJobRequest) = handleRequest {
        OFFLINE_SERVICE.resumeJob(request)
    }

    suspend fun getJobInfoOfflineUploadTasks(request: OfflineJobRequest) = handleRequest {
        OFFLINE_SERVICE.getJobInfo(request)
    }

    /**
     * getJobsProgress and cancelJobsOfflineUploadTasks both take an OfflineJobBatchRequest, so one
     * batch request object fits either call.
     */
    suspend fun getJobsProgress(request : OfflineJobBatchRequest) = handleRequest {
        OFFLINE_SERVICE.getJobsProgress(request)
    }

    suspend fun cancelJobsOfflineUploadTasks(request: OfflineJobBatchRequest) = handleRequest {
        OFFLINE_SERVICE.cancelJobs(request)
    }

    suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest?) = handleRequest {
        FILE_SERVICE.updateBackupInfo(request)
    }

    suspend fun albumFileCheck(request: AlbumFileCheckRequest?) = handleRequest {
        FILE_SERVICE.albumFileCheck(request)
    }

    suspend fun albumFileComplete(request: AlbumFileCompleteRequest?)  = handleRequest {
        FILE_SERVICE.albumFileComplete(request)
    }
}
