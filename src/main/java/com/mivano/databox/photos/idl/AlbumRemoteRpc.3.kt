package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.GetLastCursorResponse
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse
import com.mivano.databox.photos.idl.model.ScanRequest
import com.mivano.databox.photos.idl.model.ScanResponse
import com.mivano.databox.photos.idl.model.album.DeleteSharedAlbumFilesRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumListResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote calls that fetch the last cursor, scan, list deltas, and read or delete shared
 * albums and their files. Each call runs its work on the IO dispatcher.
 */
class AlbumRemoteRpc: AbsRemoteRpc() {
    /**
     * The getLastCursorIo call runs on the IO dispatcher, so the calling thread is not held while
     * it works; the caller suspends until the Result comes back. If the caller is cancelled,
     * withContext throws CancellationException even when a result is ready.
     */
    suspend fun getLastCursor(request: GetLastCursorRequest?): Result<GetLastCursorResponse> = withContext(Dispatchers.IO) {
        return@withContext getLastCursorIo(request)
    }
    /**
     * A null request is passed to scanIo unchanged; this method adds no check of its own.
     */
    suspend fun scan(request: ScanRequest?): Result<ScanResponse> = withContext(Dispatchers.IO) {
        return@withContext scanIo(request)
    }
    /**
     * A null request reaches listDeltaIo as is.
     */
    suspend fun listDelta(request: ListDeltaRequest?): Result<ListDeltaResponse> = withContext(Dispatchers.IO) {
        return@withContext listDeltaIo(request)
    }
    suspend fun getSharedAlbumList(request: EmptyRequest): Result<SharedAlbumListResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumListIo(request)
    }
    suspend fun getSharedAlbumInfo(request: SharedAlbumInfoRequest): Result<ShareAlbumInfoResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumInfoIo(request)
    }

    suspend fun getSharedAlbumFiles(request: SharedAlbumsFilesRequest): Result<SharedAlbumsFilesResponse> = withContext(Dispatchers.IO) {
        return@withContext getSharedAlbumFilesIo(request)
    }

    /**
     * A failed Result is returned to the caller as is; nothing here retries or unwraps it.
     */
    suspend fun deleteSharedAlbumFiles(request: DeleteSharedAlbumFilesRequest): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        return@withContext deleteSharedAlbumFilesIo(request)
    }
}
