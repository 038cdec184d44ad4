package com.mivano.databox.filepages.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorResponse
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaResponse
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanRequest
import com.mivano.databox.filecore.idl.model.file.OfflineFileScanResponse
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.filepages.service.idl.FolderCoverConfig
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse
import com.mivano.databox.filepages.service.idl.ListFolderCoversRequest
import com.mivano.databox.filepages.service.idl.ListFolderCoversResponse
import com.mivano.databox.filepages.service.idl.ShareLinkFileRequest
import com.mivano.databox.filepages.service.idl.ShareLinkFileResponse
import com.mivano.databox.search.service.idl.model.SearchFileResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves each one against the path of the base URL
 * chosen in FileServiceProvider, not against the host root. No return type is nullable, so a
 * successful reply without a body fails the call, as non-2xx replies do. EmptyRequest is
 * used where an endpoint takes no parameters but still expects a POST body. walk sends the share
 * token as the x-share-token header, and Retrofit leaves out a header whose value is null.
 */
interface FileModuleService {
    /**
     * The v2 and adrive/v3 prefixes share one base URL. Moving an endpoint to another version only
     * means changing this path string.
     */
    @POST("v2/file/list_by_custom_index_key")
    suspend fun listByCustomIndexKey(
        @Body listFileRequest: ListFileRequest?
    ): ListFileResponse

    @POST("adrive/v3/file/get_last_cursor")
    suspend fun offlineFileLastCursor(
        @Body request: OfflineFileLastCursorRequest?
    ): OfflineFileLastCursorResponse

    @POST("adrive/v3/file/list_delta")
    suspend fun offlineFileListDelta(
        @Body request: OfflineFileListDeltaRequest?
    ): OfflineFileListDeltaResponse

    @POST("adrive/v3/file/scan")
    suspend fun offlineFileScan(
        @Body request: OfflineFileScanRequest?
    ): OfflineFileScanResponse

    @POST("v2/file/walk")
    suspend fun walk(
        @Header("x-share-token") shareToken: String?,
        @Body listFileRequest: ListFileRequest?
    ): ListFileResponse

    @POST("adrive/v3/file/thirdparty/update")
    suspend fun updateKingsoft(@Body updateFileRequest: UpdateFileRequest?): KingsoftRenameResponse

    @POST("adrive/v2/file/recentList")
    suspend fun recentList(@Body listFileRequest: ListFileRequest?): ListFileResponse

    @POST("adrive/v2/video/recentList")
    suspend fun recentVideoList(@Body emptyRequest: EmptyRequest): SearchFileResponse

    @POST("adrive/v2/book/recentList")
    suspend fun recentBookList(@Body emptyRequest: EmptyRequest): SearchFileResponse

    @POST("adrive/v2/share_link/list_file_by_transfer_id")
    suspend fun shareLinkFileList(@Body listFileRequest: ShareLinkFileRequest): ShareLinkFileResponse

    @POST("adrive/v2/file/cover/batchGet")
    suspend fun listFolderCovers(@Body request: ListFolderCoversRequest): ListFolderCoversResponse

    @POST("adrive/v1/file/cover/config/get")
    suspend fun getFolderCoverConfig(@Body request: EmptyRequest): FolderCoverConfig

    @POST("adrive/v1/bottle/fish")
    suspend fun fishBottle(@Body request: BottleFishRequest?): BottleFishResponse

    @POST("adrive/v1/bottle/getUserLimit")
    suspend fun getBottleInfo(@Body request: EmptyRequest?): BottleInfo
}
