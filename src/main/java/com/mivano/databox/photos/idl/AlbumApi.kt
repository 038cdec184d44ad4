/*
 * Groups suspend calls that each forward a request to one service object on AlbumRemoteRpc:
 * ALBUM_SERVICE, AIMS_SERVICE or USER_SERVICE. Each returns the raw response; nothing here wraps
 * it in a Result or catches errors, so any exception from a service reaches the caller.
 * updateAutoBackupSwitchStatus instead calls the package-level function of the same name.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse
import com.mivano.databox.photos.idl.model.AlbumsInfoResponse
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse
import retrofit2.Response

/**
 * The album, user and aims service calls that AlbumRemoteRpc wraps in a Result.
 */
object AlbumApi {
    /**
     * The nullable request is passed to the service unchanged.
     */
    suspend fun albumsInfo(request: EmptyRequest?): AlbumsInfoResponse =
        AlbumRemoteRpc.ALBUM_SERVICE.albumsInfo(request)

    suspend fun getClutterRemovalItemsCount(request: ClutterRemovalItemsCountRequest): ClutterRemovalItemsCountResponse =
        AlbumRemoteRpc.AIMS_SERVICE.getClutterRemovalItemsCount(request)

    /**
     * The fully qualified name is needed: an unqualified call inside this object would resolve to
     * this member and call itself.
     */
    suspend fun updateAutoBackupSwitchStatus(): UpdateAutoBackupStatusResponse =
        com.mivano.databox.photos.idl.updateAutoBackupSwitchStatus()

    suspend fun albumCacheInfo(request: AlbumCacheInfoRequest): AlbumCacheInfoResponse =
        AlbumRemoteRpc.USER_SERVICE.albumCacheInfo(request)

    suspend fun clearAlbumCache(request: ClearAlbumCacheRequest): ClearAlbumCacheResponse =
        AlbumRemoteRpc.USER_SERVICE.clearAlbumCache(request)

    suspend fun getClutterRemovalItemsList(request: ClutterRemovalItemsListRequest): ClutterRemovalItemsListResponse =
        AlbumRemoteRpc.AIMS_SERVICE.getClutterRemovalItemsList(request)

    /**
     * Returns a Retrofit Response, so an HTTP error status comes back as a value rather than an
     * exception, and the caller must check it.
     */
    suspend fun deferClutterRemovalItems(request: ClutterRemovalDeferItemsRequest): Response<Unit> =
        AlbumRemoteRpc.AIMS_SERVICE.deferClutterRemovalItems(request)
}
