/*
 * Turns the file backup, download benefit, coupon and file transfer endpoints into suspend
 * functions returning Result. One FileBackupService proxy, built from the shared base Retrofit
 * instance, serves every call. Each method switches to Dispatchers.IO and passes a lambda calling
 * the matching service method to the inherited invoker's handleRequest, returning its Result
 * unchanged.
 */
package com.mivano.databox.transferpage.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.transferpage.idl.model.DownloadBenefitRequest
import com.mivano.databox.transferpage.idl.model.DownloadBenefitResponse
import com.mivano.databox.transferpage.idl.model.FileTransferRequest
import com.mivano.databox.transferpage.idl.model.FileTransferResponse
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListRequest
import com.mivano.databox.transferpage.idl.model.GetBackedUpFileListResponse
import com.mivano.databox.transferpage.idl.model.GetCouponRequest
import com.mivano.databox.transferpage.idl.model.GetCouponResponse
import com.mivano.databox.transferpage.idl.model.GetCouponTopRightResponse
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoRequest
import com.mivano.databox.transferpage.idl.model.GetSystemFileInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc() {

    /**
     * Built once when the object is first initialized; internal, so code elsewhere in the module
     * reaches this same proxy.
     */
    internal val FILE_BACKUP_SERVICE: FileBackupService =
        HttpClientProvider.BASE_RETROFIT.create(FileBackupService::class.java)

    /**
     * A null request is passed to the service as is, as in getSystemFileInfo.
     */
    suspend fun getBackupInfo(request: GetBackedUpFileListRequest?): Result<GetBackedUpFileListResponse> {
        // Runs the request on the IO pool and suspends the caller until it ends, keeping the
        // network work off the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getBackupInfo(request) }
        }
    }

    suspend fun getSystemFileInfo(request: GetSystemFileInfoRequest?): Result<GetSystemFileInfoResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getSystemFileInfo(request) }
        }
    }

    suspend fun getDownloadBenefit(request: DownloadBenefitRequest): Result<DownloadBenefitResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getDownloadBenefit(request) }
        }
    }

    /**
     * Uses the same request and response types as getDownloadBenefit; only the service method
     * called differs.
     */
    suspend fun useDownloadBenefit(request: DownloadBenefitRequest): Result<DownloadBenefitResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.useDownloadBenefit(request) }
        }
    }

    suspend fun getDownloadCoupon(request: GetCouponRequest): Result<GetCouponResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getDownloadCoupon(request) }
        }
    }

    /**
     * Takes the same request as getDownloadCoupon but yields a GetCouponTopRightResponse.
     */
    suspend fun getDownloadTopRightCoupon(request: GetCouponRequest): Result<GetCouponTopRightResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getDownloadTopRightCoupon(request) }
        }
    }

    /**
     * Whatever the service returns or throws reaches the caller only through the Result built by
     * handleRequest.
     */
    suspend fun getFileTransfer(request: FileTransferRequest): Result<FileTransferResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { FILE_BACKUP_SERVICE.getFileTransfer(request) }
        }
    }
}
