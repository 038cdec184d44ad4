/*
 * Declares the Retrofit endpoints for backup information, system file details, download benefits,
 * coupons and files saved from shares. Each method is a suspend call that posts its request object
 * as the body to a path relative to the Retrofit base URL and decodes the reply into its response
 * type. As usual for Retrofit suspend methods, a non-success HTTP status is thrown rather than
 * returned.
 */
package com.mivano.databox.transferpage.idl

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

import retrofit2.http.Body
import retrofit2.http.POST

interface FileBackupService {
    @POST("adrive/v1/file/backup/infos")
    suspend fun getBackupInfo(@Body request: GetBackedUpFileListRequest?): GetBackedUpFileListResponse

    @POST("adrive/v1/file/systemFileInfo")
    suspend fun getSystemFileInfo(@Body request: GetSystemFileInfoRequest?): GetSystemFileInfoResponse


    /**
     * Trial and detail share the DownloadBenefitRequest and DownloadBenefitResponse types and
     * differ only in path.
     */
    @POST("business/v1.0/users/benefit/trial")
    suspend fun useDownloadBenefit(@Body request: DownloadBenefitRequest): DownloadBenefitResponse

    @POST("business/v1.0/users/benefit/detail")
    suspend fun getDownloadBenefit(@Body request: DownloadBenefitRequest): DownloadBenefitResponse

    @POST("business/v1.0/users/coupon/detail")
    suspend fun getDownloadCoupon(@Body request: GetCouponRequest): GetCouponResponse

    /**
     * Same path as getDownloadCoupon; only the type the reply is decoded into differs.
     */
    @POST("business/v1.0/users/coupon/detail")
    suspend fun getDownloadTopRightCoupon(@Body request: GetCouponRequest): GetCouponTopRightResponse

    @POST("adrive/v2/file/recentSaveFileFromShare")
    suspend fun getFileTransfer(@Body request: FileTransferRequest): FileTransferResponse
}
