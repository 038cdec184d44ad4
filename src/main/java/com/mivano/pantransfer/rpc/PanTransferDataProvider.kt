/*
 * Exposes file-transfer RPC operations (create, upload URL, complete, download URL, album checks
 * and backup updates) to RxJava callers by wrapping suspend calls in rxSingle or rxCompletable.
 * Most methods hand the request to the shared DataCenter in mDataCenter. createFile and the two
 * plain download-URL methods call PanTransferRpc directly and unwrap its result, so a failed call
 * surfaces as an error signal. Callers obtain the one process-wide instance through getInstance.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequestObject
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The private constructor makes getInstance the only way to create a provider.
 */
class PanTransferDataProvider private constructor() {
    @JvmField
    val mDataCenter = DataCenter()

    companion object {
        // Volatile lets a thread that skips the lock still see the fully built instance written by
        // another thread.
        @Volatile
        @JvmField
        var sInstance: PanTransferDataProvider? = null
        @JvmStatic
        fun getInstance(): PanTransferDataProvider {
            // This is double-checked locking: the outer check skips the lock once an instance
            // exists, and the inner check stops two racing threads from each building one.
            if (sInstance == null) {
                synchronized(PanTransferDataProvider::class.java) {
                    if (sInstance == null)
                        sInstance = PanTransferDataProvider()
                }
            }
            return sInstance!!
        }
    }

    fun updateBackupInfo(request: UpdateBackedUpFileListRequest): Completable {
        // Nothing runs until subscription; the Completable completes when the block returns and
        // errors if it throws.
        return rxCompletable {
            mDataCenter.updateBackupInfo(request)
        }
    }

    fun albumCreate(createFileRequestObject: CreateFileRequestObject): Single<FileInfoResponse> {
        return rxSingle {
            mDataCenter.albumCreate(createFileRequestObject)
        }
    }

    /**
     * The suspend form serves coroutine callers, and create wraps it for Rx callers; getOrThrow
     * turns a failed call into a thrown exception.
     */
    suspend fun createFile(createFileRequest: CreateFileRequestObject): FileInfoResponse =
        PanTransferRpc.create(createFileRequest).getOrThrow()

    fun create(createFileRequestObject: CreateFileRequestObject): Single<FileInfoResponse> {
        return rxSingle {
            createFile(createFileRequestObject)
        }
    }

    fun sharedAlbumCreate(createFileRequestObject: CreateFileRequestObject): Single<FileInfoResponse> {
        return rxSingle {
            mDataCenter.sharedAlbumCreate(createFileRequestObject)
        }
    }

    fun getUploadUrl(getUploadUrlRequestObject: GetUploadUrlRequestObject): Single<FileInfoResponse> {
        return rxSingle {
            mDataCenter.getUploadUrl(getUploadUrlRequestObject)
        }
    }

    /**
     * A null request is passed on to DataCenter unchanged.
     */
    fun reportDownloadingSliceNum(request: DownloadSliceRequest?): Single<EmptyResponse> {
        return rxSingle {
            mDataCenter.reportDownloadingSliceNum(request)
        }
    }

    fun getSharedAlbumUploadUrl(getUploadUrlRequestObject: GetUploadUrlRequestObject): Single<FileInfoResponse> {
        return rxSingle {
            mDataCenter.getSharedAlbumUploadUrl(getUploadUrlRequestObject)
        }
    }

    fun completeFile(completeFileRequest: CompleteFileRequest?): Single<GetFileResponse> {
        return rxSingle {
            mDataCenter.completeFile(completeFileRequest)
        }
    }

    fun sharedAlbumCompleteFile(completeFileRequest: CompleteFileRequest?): Single<GetFileResponse> {
        return rxSingle {
            mDataCenter.sharedAlbumCompleteFile(completeFileRequest)
        }
    }

    /**
     * Like createFile, this bypasses DataCenter and unwraps the RPC result, so a failure reaches
     * the subscriber's onError.
     */
    fun getFileDownloadUrl(getFileDownloadUrlRequest: GetFileDownloadUrlRequest?): Single<GetFileDownloadUrlResponse> {
        return rxSingle {
            PanTransferRpc.getDownloadUrl(getFileDownloadUrlRequest).getOrThrow()
        }
    }

    /**
     * Same flow as getFileDownloadUrl, but it uses the trial download-URL call.
     */
    fun getFileTrialDownloadUrl(getFileDownloadUrlRequest: GetFileDownloadUrlRequest?): Single<GetFileDownloadUrlResponse> {
        return rxSingle {
            PanTransferRpc.getTrialDownloadUrl(getFileDownloadUrlRequest).getOrThrow()
        }
    }

    /**
     * It delegates to DataCenter.getSharedAlbumImageDownloadUrl, which is named differently from
     * this method.
     */
    fun getSharedAlbumDownloadUrl(request: GetDownloadUrlRequest?): Single<GetFileDownloadUrlResponse> {
        return rxSingle {
            mDataCenter.getSharedAlbumImageDownloadUrl(request)
        }
    }


    fun albumFileCheck(albumFileCheckRequest: AlbumFileCheckRequest?): Single<AlbumFileCheckResponse> {
        return rxSingle {
            mDataCenter.albumFileCheck(albumFileCheckRequest)
        }
    }

    /**
     * The Single emits DataCenter's EmptyResponse once the completion call returns.
     */
    fun albumFileComplete(albumFileCompleteRequest: AlbumFileCompleteRequest?): Single<EmptyResponse> {
        return rxSingle {
            mDataCenter.albumFileComplete(albumFileCompleteRequest)
        }
    }
}
