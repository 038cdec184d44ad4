package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDeleteRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsResponse
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumRenameRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsResponse
import com.mivano.databox.photos.idl.model.backup.GetSleepBackupRecordHistoryRequest
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistoryResponse
import com.mivano.databox.photos.idl.model.backup.SleepBackupRecordRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsRequest
import com.mivano.databox.photos.idl.model.fileimages.FileImagesRecommendationsResponse

// Suspending remote calls for file-image recommendations, sleep backup reports
// and history, and AI album listing, details, rename and deletion.
// Each call runs on the IO dispatcher.
class AlbumRemoteRpc : AbsRemoteRpc() {

    suspend fun getFileImagesRecommendations(
        request: FileImagesRecommendationsRequest
    ): Result<FileImagesRecommendationsResponse> = callOnIo {
        // The type argument to rpc must match this method's declared Result type, so change both
        // together.
        rpc<FileImagesRecommendationsResponse>(request)
    }

    suspend fun reportSleepBackupRecord(
        request: SleepBackupRecordRequest
    ): Result<EmptyResponse> = callOnIo {
        // Only EmptyResponse comes back, so callers check whether the Result succeeded.
        rpc<EmptyResponse>(request)
    }

    suspend fun getSleepBackupHistory(
        request: GetSleepBackupRecordHistoryRequest
    ): Result<SleepBackupHistoryResponse> = callOnIo {
        rpc<SleepBackupHistoryResponse>(request)
    }

    suspend fun listAiAlbums(
        request: ListAiAlbumsRequest
    ): Result<ListAiAlbumsResponse> = callOnIo {
        rpc<ListAiAlbumsResponse>(request)
    }

    /**
     * Deletion returns EmptyResponse as well, so success or failure of the Result is the outcome
     * callers check.
     */
    suspend fun deleteAiAlbum(
        request: AiAlbumDeleteRequest
    ): Result<EmptyResponse> = callOnIo {
        rpc<EmptyResponse>(request)
    }

    /**
     * Takes the album details request and returns the details response; the images come from that
     * response.
     */
    suspend fun listAiAlbumImages(
        request: AiAlbumDetailsRequest
    ): Result<AiAlbumDetailsResponse> = callOnIo {
        rpc<AiAlbumDetailsResponse>(request)
    }

    suspend fun renameAiAlbum(
        request: AiAlbumRenameRequest
    ): Result<EmptyResponse> = callOnIo {
        rpc<EmptyResponse>(request)
    }
}
