/*
 * Clears the album cache through the user service, not the album service that the sibling wrappers
 * use.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheRequest
import com.mivano.databox.photos.idl.model.clutter.ClearAlbumCacheResponse

suspend fun clearAlbumCache(request: ClearAlbumCacheRequest): ClearAlbumCacheResponse =
    AlbumRemoteRpc.USER_SERVICE.clearAlbumCache(request)
