/*
 * Fetches the clutter-removal item list by handing the request straight to AIMS_SERVICE and
 * returning its response as is.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListRequest
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse

suspend fun AlbumRemoteRpc.getClutterRemovalItemsList(
    request: ClutterRemovalItemsListRequest
): ClutterRemovalItemsListResponse {
    // Exceptions from the service are not caught here and reach the caller.
    return AlbumRemoteRpc.AIMS_SERVICE.getClutterRemovalItemsList(request)
}
