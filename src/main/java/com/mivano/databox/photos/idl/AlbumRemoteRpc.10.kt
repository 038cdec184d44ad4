package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.AlbumExistRequest
import com.mivano.databox.photos.idl.model.AlbumExistResponse
import com.mivano.databox.photos.idl.model.BackupDeviceResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDeleteRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListResponse
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoRequest
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending remote calls for AI memories, duplicated photos, album existence and the
// backup device. Each call runs its request on the IO dispatcher and hands back a Result.
class AlbumRemoteRpc : AbsRemoteRpc() {

    suspend fun listAiMemory(request: AiMemoryListRequest): Result<AiMemoryListResponse> {
        // Switching to Dispatchers.IO keeps the request off the calling thread, so callers may
        // invoke any of these methods from the main thread.
        return withContext(Dispatchers.IO) {
            // runCatching turns any exception thrown by the call into Result.failure, so callers
            // check the Result instead of wrapping the call in try/catch. Every method below
            // follows the same pattern.
            runCatching { listAiMemoryBlock(request) }
        }
    }

    suspend fun deleteAiMemory(request: AiMemoryDeleteRequest): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            // EmptyResponse carries no data, so only whether the Result is a success or a failure
            // matters here.
            runCatching { deleteAiMemoryBlock(request) }
        }
    }

    suspend fun aiMemoryDetails(request: AiMemoryDetailsRequest): Result<AiMemoryDetailsResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { aiMemoryDetailsBlock(request) }
        }
    }


    suspend fun getDuplicateInfo(request: DuplicatedPhotoInfoRequest): Result<DuplicatedPhotoInfoResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { getDuplicateInfoBlock(request) }
        }
    }

    suspend fun getDuplicateList(request: DuplicatedListRequest): Result<DuplicatedListResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { getDuplicateListBlock(request) }
        }
    }

    suspend fun isAlbumExist(request: AlbumExistRequest): Result<AlbumExistResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { isAlbumExistBlock(request) }
        }
    }

    /**
     * No parameters are sent, so the request is always an EmptyRequest.
     */
    suspend fun getBackupDevice(request: EmptyRequest): Result<BackupDeviceResponse> {
        return withContext(Dispatchers.IO) {
            runCatching { getBackupDeviceBlock(request) }
        }
    }
}
