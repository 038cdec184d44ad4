/*
 * Fetches a file download URL by forwarding the request as is to FILE_SERVICE of PanTransferRpc
 * and returning that service's response.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse

 internal suspend fun getDownloadUrl(request: GetFileDownloadUrlRequest): GetFileDownloadUrlResponse = PanTransferRpc.FILE_SERVICE.getDownloadUrl(request)
