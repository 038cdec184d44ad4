/*
 * Gets a download URL for a shared album image from ALBUM_SERVICE; it takes a
 * GetDownloadUrlRequest but returns the same response type as file downloads.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse

 internal suspend fun getSharedAlbumImageDownloadUrl(request: GetDownloadUrlRequest): GetFileDownloadUrlResponse = PanTransferRpc.ALBUM_SERVICE.getSharedAlbumImageDownloadUrl(request)
