/*
 * Declares suspend POST endpoints for listing, fetching, updating, moving and deleting files, plus
 * related lookups. Retrofit generates the implementation from the annotations and resolves each
 * relative path against the client's base URL. Each call suspends until the response is parsed
 * into its return type. The calls are independent and share no state in this interface. Only the
 * two share variants send anything besides the body: the caller's share token, in the
 * x-share-token header. The paths carry different version segments (v1 to v4), so each endpoint is
 * fixed to its own server version.
 */
package com.mivano.databox.documentsupport.service.api

import com.mivano.databox.documentsupport.service.idl.file.DeleteFileRequest
import com.mivano.databox.documentsupport.service.idl.file.DeleteFileResponse
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeRequest
import com.mivano.databox.documentsupport.service.idl.file.GetDirSizeResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathRequest
import com.mivano.databox.documentsupport.service.idl.file.GetFilePathResponse
import com.mivano.databox.documentsupport.service.idl.file.GetFileRequest
import com.mivano.databox.documentsupport.service.idl.file.GetShareDefaultSaveLocationRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersRequest
import com.mivano.databox.documentsupport.service.idl.file.GetTopFoldersResponse
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleBatchDeleteResponse
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListRequest
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleListResponse
import com.mivano.databox.documentsupport.service.idl.file.MoveFileRequest
import com.mivano.databox.documentsupport.service.idl.file.MoveFileResponse
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlRequest
import com.mivano.databox.documentsupport.service.idl.file.OfficePreviewUrlResponse
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.file.GetFileResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FileOperationService {

    /**
     * Listing uses the adrive v4 path, while plain fetch, update, move and delete use the v2 and
     * v3 paths below.
     */
    @POST("adrive/v4/file/list")
    suspend fun list(@Body listFileRequest: ListFileRequest?): ListFileResponse

    /**
     * The share token travels as a header, not in the body. Retrofit leaves the header out when
     * the value is null.
     */
    @POST("adrive/v2/file/list_by_share")
    suspend fun listByShare(@Header("x-share-token") shareToken: String?, @Body listFileRequest: ListFileRequest?): ListFileResponse

    /**
     * Returns the FileModel itself rather than a wrapper response, just as get does.
     */
    @POST("adrive/v2/file/get_by_share")
    suspend fun getByShare(@Header("x-share-token") shareToken: String?, @Body request: GetFileRequest?): FileModel

    @POST("v2/file/get")
    suspend fun get(@Body request: GetFileRequest?): FileModel

    /**
     * The result type comes from the filecore model package, not from this service's own idl
     * package.
     */
    @POST("v3/file/update")
    suspend fun update(@Body updateFileRequest: UpdateFileRequest?): GetFileResponse

    @POST("v3/file/move")
    suspend fun move(@Body request: MoveFileRequest?): MoveFileResponse

    @POST("v3/file/delete")
    suspend fun delete(@Body deleteFileRequest: DeleteFileRequest?): DeleteFileResponse

    @POST("v2/file/get_office_preview_url")
    suspend fun getOfficePreviewUrl(@Body request: OfficePreviewUrlRequest?): OfficePreviewUrlResponse

    /**
     * From here on, every body parameter is non-null, unlike the nullable bodies of the calls
     * above.
     */
    @POST("adrive/v1/file/getTopFolders")
    suspend fun getTopFolders(@Body request: GetTopFoldersRequest): GetTopFoldersResponse

    @POST("adrive/v1/bottle/list")
    suspend fun getLuckyBottleRecordList(@Body request: LuckyBottleListRequest): LuckyBottleListResponse

    @POST("adrive/v1/bottle/batchDelete")
    suspend fun batchDeleteLuckBottleRecord(@Body request: LuckyBottleBatchDeleteRequest): LuckyBottleBatchDeleteResponse

    /**
     * The answer is a bare FileModel rather than a response wrapper.
     */
    @POST("adrive/v1/user_config/get_default_save_location")
    suspend fun getShareDefaultSaveLocation(@Body request: GetShareDefaultSaveLocationRequest): FileModel

    /**
     * Takes a GetDirSizeRequest and returns a GetDirSizeResponse from the get_folder_size_info
     * path.
     */
    @POST("adrive/v1/file/get_folder_size_info")
    suspend fun getDirSizeInfo(@Body request: GetDirSizeRequest): GetDirSizeResponse

    /**
     * 获取文件路径
     */
    @POST("adrive/v1/file/get_path")
    suspend fun getFilePath(@Body request: GetFilePathRequest): GetFilePathResponse
}
