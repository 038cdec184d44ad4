/*
 * Passes an album file check request unchanged to FILE_SERVICE's albumFileCheck and returns the
 * service's check response.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckResponse

internal suspend fun albumFileCheck(request: AlbumFileCheckRequest): AlbumFileCheckResponse =
    PanTransferRpc.FILE_SERVICE.albumFileCheck(request)
