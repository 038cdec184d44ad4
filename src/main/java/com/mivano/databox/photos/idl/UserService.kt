/*
 * Declares Retrofit POST endpoints for user-level settings: reading album cache information,
 * clearing that cache, and updating device extras. Each suspend call returns the decoded response
 * and throws on a non-2xx status.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.AlbumCacheInfoRequest
import com.mivano.databox.photos.idl.model.AlbumCacheInfoResponse
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusRequest
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    /**
     * The request is nullable here, whereas DataProvider.albumCacheInfo requires a non-null
     * AlbumCacheInfoRequest.
     */
    @POST("adrive/v1/user/albums_cache_info")
    suspend fun albumCacheInfo(@Body request: AlbumCacheInfoRequest?): AlbumCacheInfoResponse

    /**
     * Pairs with albumCacheInfo on the same adrive/v1/user prefix. The clutter-package request and
     * response models are reused here.
     */
    @POST("adrive/v1/user/albums_cache_clean")
    suspend fun clearAlbumCache(@Body request: ClearAlbumCacheRequest?): ClearAlbumCacheResponse
    
    /**
     * Unlike the two album-cache calls, this one posts to users/v1 rather than adrive/v1 and
     * requires a non-null UpdateAutoBackupStatusRequest.
     */
    @POST("users/v1/users/update_device_extras")
    suspend fun updateDeviceExtras(@Body request: UpdateAutoBackupStatusRequest): UpdateAutoBackupStatusResponse
}
