/*
 * Defers clutter-removal items through the AIMS service rather than the album service.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalDeferItemsRequest
import retrofit2.Response

/**
 * 延后 AI 相册清理项
 */
internal suspend fun deferClutterRemovalItems(request: ClutterRemovalDeferItemsRequest): Response<Unit> {
    // The raw Retrofit Response is returned, so the HTTP status reaches the caller.
    return AlbumRemoteRpc.AIMS_SERVICE.deferClutterRemovalItems(request)
}
