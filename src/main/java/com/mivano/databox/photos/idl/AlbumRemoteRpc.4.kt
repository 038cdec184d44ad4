package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse
import com.mivano.databox.photos.idl.model.album.CopyFileRequest
import com.mivano.databox.photos.idl.model.album.CopyFileResponse
import com.mivano.databox.photos.idl.model.album.CreateMomentRequest
import com.mivano.databox.photos.idl.model.album.ShareAlbumMomentsRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumRequest
import com.mivano.databox.photos.idl.model.album.UpdateSharedAlbumResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.withContext

// Suspending remote calls for moments, async tasks, file copies and shared albums,
// each run on the IO dispatcher and wrapped in a Result.
class AlbumRemoteRpc : AbsRemoteRpc() {

    /**
     * Dispatchers.IO { } uses the kotlinx invoke operator, which is the same as
     * withContext(Dispatchers.IO), so the call suspends the caller instead of blocking its thread.
     */
    suspend fun getMoments(
        request: ShareAlbumMomentsRequest
    ): Result<SharedAlbumsMomentsResponse> = Dispatchers.IO {
        // runCatching turns any exception from the body into a failed Result. That includes
        // CancellationException, so a cancellation shows up as a failure instead of being
        // rethrown.
        runCatching {
            getMomentsBody(request)
        }
    }

    suspend fun getAsyncTask(
        request: GetAsyncTaskRequest?
    ): Result<GetAsyncTaskResponse> = Dispatchers.IO {
        runCatching {
            getAsyncTaskBody(request)
        }
    }

    /**
     * This overload takes a share token, sends it with the request, and calls a separate body
     * method.
     */
    suspend fun getAsyncTask(
        shareToken: String,
        request: GetAsyncTaskRequest?
    ): Result<GetAsyncTaskResponse> = Dispatchers.IO {
        runCatching {
            getAsyncTaskByTokenBody(shareToken, request)
        }
    }

    suspend fun copyFile(copyFileRequest: CopyFileRequest?): Result<CopyFileResponse> = Dispatchers.IO {
        runCatching {
            copyFileBody(copyFileRequest)
        }
    }

    suspend fun updateSharedAlbum(updateSharedAlbumRequest: UpdateSharedAlbumRequest?): Result<UpdateSharedAlbumResponse> = Dispatchers.IO {
        runCatching {
            updateSharedAlbumBody(updateSharedAlbumRequest)
        }
    }

    suspend fun deleteSharedAlbum(sharedAlbumInfoRequest: SharedAlbumInfoRequest?): Result<EmptyResponse> = Dispatchers.IO {
        runCatching {
            deleteSharedAlbumBody(sharedAlbumInfoRequest)
        }
    }

    /**
     * This uses withContext explicitly, which behaves the same as the invoke form used above.
     */
    suspend fun createMoment(createMomentRequest: CreateMomentRequest?): Result<SharedAlbumActivityVO> =
        withContext(Dispatchers.IO) {
            runCatching {
                createMomentBody(createMomentRequest)
            }
        }
}
