/*
 * Extends AlbumRemoteRpc with a suspending call that marks the shared album tab as read.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse

/**
 * 标记 共享专辑tab 已读
 */
suspend fun AlbumRemoteRpc.markSharedAlbumTabRead(request: EmptyRequest): EmptyResponse{
    // Delegates to ALBUM_SERVICE.markSharedAlbumTabHasRead and returns its EmptyResponse.
    return ALBUM_SERVICE.markSharedAlbumTabHasRead(request)
}
