package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import com.mivano.databox.photos.idl.model.AlbumListPhotoRequest
import com.mivano.databox.photos.idl.model.AlbumListRequest
import com.mivano.databox.photos.idl.model.AlbumListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoListResponse
import com.mivano.databox.photos.idl.model.AlbumPhotoSearchRequest
import com.mivano.databox.photos.idl.model.AlbumSearchRequest
import com.mivano.databox.photos.idl.model.AlbumUpdateRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumRequest
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspending album remote calls; each one runs its request on the IO dispatcher.
class AlbumRemoteRpc : AbsRemoteRpc() {
    /**
     * The request may be null; it reaches execute unchanged.
     */
    suspend fun copyToPersonalAlbum(
        request: CopyFilesToPersonalAlbumRequest?,
    ): Result<CopyFilesToPersonalAlbumResponse> {
        // Dispatchers.IO keeps the call off the caller's thread, so it can be invoked from the
        // main thread. withContext suspends until execute finishes and returns its Result.
        return withContext(Dispatchers.IO) {
            // The type argument fixes the response type in the returned Result. The request is
            // handed over through a lambda rather than directly.
            execute<CopyFilesToPersonalAlbumResponse> { request }
        }
    }

    /**
     * A null EmptyRequest is passed to execute as is.
     */
    suspend fun markSharedAlbumTabRead(
        request: EmptyRequest?,
    ): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            execute<EmptyResponse> { request }
        }
    }

    suspend fun updateAlbum(
        request: AlbumUpdateRequest,
    ): Result<AlbumInfoResponse> {
        return withContext(Dispatchers.IO) {
            execute<AlbumInfoResponse> { request }
        }
    }

    suspend fun searchAlbum(
        request: AlbumSearchRequest,
    ): Result<AlbumListResponse> {
        return withContext(Dispatchers.IO) {
            execute<AlbumListResponse> { request }
        }
    }
    
    /**
     * 相册照片列表
     */
    suspend fun searchPhotoFromAlbum(
        request: AlbumPhotoSearchRequest,
    ): Result<AlbumPhotoListResponse> {
        // This shares AlbumPhotoListResponse with listPhotoFromAlbum; only the request type
        // differs.
        return withContext(Dispatchers.IO) {
            execute<AlbumPhotoListResponse> { request }
        }
    }

    suspend fun listAlbum(
        request: AlbumListRequest,
    ): Result<AlbumListResponse> {
        return withContext(Dispatchers.IO) {
            execute<AlbumListResponse> { request }
        }
    }
    
    /**
     * 相册照片列表
     */
    suspend fun listPhotoFromAlbum(
        request: AlbumListPhotoRequest,
    ): Result<AlbumPhotoListResponse> {
        return withContext(Dispatchers.IO) {
            execute<AlbumPhotoListResponse> { request }
        }
    }

}
