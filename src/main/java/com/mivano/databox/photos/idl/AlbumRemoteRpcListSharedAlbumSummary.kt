/*
 * Extends AlbumRemoteRpc with a suspending call that fetches shared album summary data, taking
 * only an EmptyRequest.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumSummaryResponse

/**
 * 获取共享专辑的概要数据
 *  和 listHomeAlbumTabSummary()类似
 */
suspend fun AlbumRemoteRpc.listSharedAlbumSummary(request: EmptyRequest): SharedAlbumSummaryResponse {
    // Forwards the EmptyRequest to ALBUM_SERVICE and returns the response unchanged.
    return ALBUM_SERVICE.listSharedAlbumSummary(request)
}
