/*
 * Declares the recycle bin and file-cleanup HTTP calls as a Retrofit interface: each suspend
 * method posts its request object as the body to a path relative to the base URL and decodes the
 * reply into its return type. The wrappers in this package reach listOrphanFiles and
 * resumeFileDeleted through RecycleBinRpc.RECYCLE_BIN_SERVICE. A resume call yields an AsyncTask,
 * which checkResumeTask later accepts as its body. Method names don't always match paths:
 * deleteAllOrphanFiles posts to cleanOrphanFiles, and getIllegalFileList posts to
 * listInvalidFiles.
 */
package com.mivano.databox.recyclebin.service.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.filepages.service.idl.RecycleBinFileRequest
import com.mivano.databox.filepages.service.idl.RecycleBinFileResponse
import com.mivano.databox.recyclebin.service.idl.AsyncTask
import com.mivano.databox.recyclebin.service.idl.BigFileCleanListRequest
import com.mivano.databox.recyclebin.service.idl.ClearDeletedRequest
import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest
import com.mivano.databox.recyclebin.service.idl.FileDeletedListRequest
import com.mivano.databox.recyclebin.service.idl.FileDeletedListResponse
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanRequest
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanResponse
import com.mivano.databox.recyclebin.service.idl.OrphanFileQueryRequest
import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse
import com.mivano.databox.recyclebin.service.idl.RepeatFileListResponse
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedAsyncTaskResponse
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface RecycleBInService {
    /**
     * Takes the AsyncTask that resumeFileDeleted returns, so a restore started there can be
     * checked by its task_id.
     */
    @POST("adrive/v1/file/checkResumeTask")
    suspend fun checkResumeTask(@Body request: AsyncTask?): ResumeDeletedAsyncTaskResponse

    /**
     * Unlike the other paths this one has no adrive prefix, and it returns RecycleBinFileResponse
     * rather than a file list.
     */
    @POST("v2/recyclebin/clear")
    suspend fun clear(@Body listFileRequest: RecycleBinFileRequest?): RecycleBinFileResponse

    @POST("adrive/v1/file/cleanOrphanFiles")
    suspend fun deleteAllOrphanFiles(@Body request: OrphanFileCleanRequest?): OrphanFileCleanResponse

    @POST("adrive/v1/file/deleteResumeRecord")
    suspend fun deleteResumeRecord(@Body request: ClearDeletedRequest?): EmptyResponse

    /**
     * Uses BigFileCleanListRequest, which carries drive_id_list for several drives rather than one
     * drive_id.
     */
    @POST("adrive/v2/file/listToClean")
    suspend fun getBigFileList(@Body request: BigFileCleanListRequest?): ListFileResponse

    @POST("adrive/v1/file/listDeleted")
    suspend fun getDeletedList(@Body request: FileDeletedListRequest?): FileDeletedListResponse

    @POST("adrive/v2/file/getDuplicateInfo")
    suspend fun getDuplicateInfo(@Body request: FileCleanListRequest?): RepeatFileInfoResponse

    /**
     * Same body and reply type as getDuplicateInfo; only the path differs, and the same holds for
     * getDuplicateListForExceed against getDuplicateList.
     */
    @POST("adrive/v2/file/getDuplicateInfoForExceed")
    suspend fun getDuplicateInfoForExceed(@Body request: FileCleanListRequest?): RepeatFileInfoResponse

    @POST("adrive/v2/file/duplicateList")
    suspend fun getDuplicateList(@Body request: FileCleanListRequest?): RepeatFileListResponse

    @POST("adrive/v2/file/duplicateListForExceed")
    suspend fun getDuplicateListForExceed(@Body request: FileCleanListRequest?): RepeatFileListResponse

    @POST("adrive/v1/file/listInvalidFiles")
    suspend fun getIllegalFileList(@Body request: FileCleanListRequest?): ListFileResponse

    @POST("adrive/v2/recyclebin/list")
    suspend fun list(@Body listFileRequest: ListFileRequest?): ListFileResponse

    /**
     * Return types are non-null, and with suspend methods Retrofit throws on a non-success HTTP
     * code instead of returning a value.
     */
    @POST("adrive/v1/file/listOrphanFiles")
    suspend fun listOrphanFiles(@Body request: OrphanFileQueryRequest?): ListFileResponse

    @POST("adrive/v1/file/resumeDeleted")
    suspend fun resumeFileDeleted(@Body request: ResumeDeletedRequest?): AsyncTask
}
