/*
 * Exposes the clutter-removal item count call as a suspend extension on AlbumRemoteRpc, forwarding
 * the request unchanged.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse

suspend fun AlbumRemoteRpc.getClutterRemovalItemsCount(
    request: ClutterRemovalItemsCountRequest
): ClutterRemovalItemsCountResponse {
    // The call goes through AIMS_SERVICE, not through the receiver instance.
    return AlbumRemoteRpc.AIMS_SERVICE.getClutterRemovalItemsCount(request)
}
