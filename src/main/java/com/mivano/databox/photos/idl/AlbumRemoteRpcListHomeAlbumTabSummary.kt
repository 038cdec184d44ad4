/*
 * Extends AlbumRemoteRpc with a suspending call that loads the image data for the home album tab.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesRequest
import com.mivano.databox.photos.idl.model.ListAlbumTabMainFeaturesResponse

/**
 * 首页 专辑 区域中展示的多张图的数据
 */
suspend fun AlbumRemoteRpc.listHomeAlbumTabSummary(request: ListAlbumTabMainFeaturesRequest) : ListAlbumTabMainFeaturesResponse{
    // Delegates to ALBUM_SERVICE with no local transformation or error handling.
    return ALBUM_SERVICE.listHomeAlbumTabSummary(request)
}
