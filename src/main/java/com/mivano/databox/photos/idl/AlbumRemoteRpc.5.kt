package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentRequest
import com.mivano.databox.photos.idl.model.album.AddPhotoToMomentResponse
import com.mivano.databox.photos.idl.model.album.DeleteMomentRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumInviteResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRemoveRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend RPC wrappers for moments, shared album members and read marks.
// Each wrapper runs its remote call on the IO dispatcher.
class AlbumRemoteRpc : AbsRemoteRpc() {

    /**
     * withContext frees the calling thread during the call and resumes on the caller's dispatcher.
     * If the caller is cancelled meanwhile, a CancellationException is thrown and the Result is
     * dropped, even when the call succeeded.
     */
    suspend fun addPhotoToMoment(request: AddPhotoToMomentRequest?): Result<AddPhotoToMomentResponse> =
        withContext(Dispatchers.IO) { addPhotoToMomentRemote(request) }

    /**
     * The request may be null and is passed to deleteMomentRemote unchecked.
     */
    suspend fun deleteMoment(request: DeleteMomentRequest?): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { deleteMomentRemote(request) }

    suspend fun sharedAlbumMemberList(request: SharedAlbumMemberRequest): Result<SharedAlbumMemberResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberListRemote(request) }

    suspend fun sharedAlbumMemberInvite(request: SharedAlbumInviteRequest): Result<SharedAlbumInviteResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberInviteRemote(request) }

    suspend fun sharedAlbumMemberRemove(request: SharedAlbumMemberRemoveRequest): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberRemoveRemote(request) }

    /**
     * Quit takes the same request type as invite.
     */
    suspend fun sharedAlbumMemberQuit(request: SharedAlbumInviteRequest): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { sharedAlbumMemberQuitRemote(request) }

    /**
     * A null request is forwarded unchanged.
     */
    suspend fun markAsRead(request: SharedAlbumInfoRequest?): Result<EmptyResponse> =
        withContext(Dispatchers.IO) { markAsReadRemote(request) }
}
