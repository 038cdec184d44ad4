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
     * A null response or a null data() is thrown as UserCaptureException("数据异常") inside
     * safeApiCall, so an empty body counts as a failure rather than a null success. The other
     * wrappers that end in this elvis follow the same rule.
     */
    suspend fun albumCreate(createFileRequestObject: CreateFileRequestObject) = safeApiCall(returnCall = {}) {
        ALBUM_SERVICE.apiSchandCreate(createFileRequestObject)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun getUploadUrl(request: GetUploadUrlRequestObject) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.apiSchandGetUploadUrl(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun createFile(createFileRequest: CreateFileRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.apiSchandCreateFile(createFileRequest)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun getSharedAlbumImageDownloadUrl(request: GetDownloadUrlRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.getDownloadUrl(request).data()
    }

    suspend fun complete(completeFileRequest: CompleteFileRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.apiSchandComplete(completeFileRequest)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }


    suspend fun getUploadUrl(getUploadUrlRequest: GetUploadUrlRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.getUploadUrl(getUploadUrlRequest)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun completeFile(request: CompleteFileRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.completeFile(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    /**
     * 上报下载的分卷数
     */
    suspend fun reportDownloadSliceNum(request: DownloadSliceRequest?) = safeApiCall(returnCall = {}) {
        // The raw service result is returned without data() unwrapping or a null check.
        FILE_SERVICE.reportDownloadSliceNum(request)
    }

    suspend fun create(request: CreateFileRequestObject) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.create(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun getDownloadUrl(request: GetFileDownloadUrlRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.getDownloadUrl(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    /**
     * This takes the same request type as getDownloadUrl but calls getTrialDownloadUrl on the
     * service.
     */
    suspend fun getTrialDownloadUrl(request: GetFileDownloadUrlRequest?) = safeApiCall(returnCall = {}) {
        FILE_SERVICE.getTrialDownloadUrl(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun createJobOfflineUploadTasks(request: OfflineCreateJobRequest) = safeApiCall(returnCall = {}) {
        OFFLINE_SERVICE.createJob(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun resumeJobOfflineUploadTasks(request: OfflineResumeJobRequest) = safeApiCall(returnCall = {}) {
        OFFLINE_SERVICE.resumeJob(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun getJobInfoOfflineUploadTasks(request: OfflineJobRequest) = safeApiCall(returnCall = {}) {
        OFFLINE_SERVICE.getJobInfo(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun getJobsProgress(request : OfflineJobBatchRequest) = safeApiCall(returnCall = {}) {
        OFFLINE_SERVICE.batchJobProgress(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun cancelJobsOfflineUploadTasks(request: OfflineJobBatchRequest) = safeApiCall(returnCall = {}) {
        OFFLINE_SERVICE.cancelJob(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest?) = safeApiCall(returnCall = {}) {
        // Like reportDownloadSliceNum, this returns the service result as is, with no 数据异常
        // fallback.
        OFFLINE_SERVICE.updateBackupInfo(request)
    }

    suspend fun albumFileCheck(request: AlbumFileCheckRequest?) = safeApiCall(returnCall = {}) {
        ALBUM_SERVICE.apiAlbumFileCheck(request)
            ?.data()
            ?: throw UserCaptureException("数据异常")
    }

    suspend fun albumFileComplete(request: AlbumFileCompleteRequest?)  = safeApiCall(returnCall = {}) {
        // The raw result is returned, unlike albumFileCheck, which unwraps data() and throws on
        // null.
        ALBUM_SERVICE.apiFileComplete(request)
    }
}
