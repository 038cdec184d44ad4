/*
 * Forwards the album file completion request to FILE_SERVICE and returns the EmptyResponse it
 * gives back.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.EmptyResponse
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest

internal suspend fun albumFileComplete(request: AlbumFileCompleteRequest): EmptyResponse =
    PanTransferRpc.FILE_SERVICE.albumFileComplete(request)
