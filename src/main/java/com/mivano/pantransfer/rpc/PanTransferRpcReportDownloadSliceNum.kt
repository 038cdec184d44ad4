/*
 * Reports a download slice count by forwarding the request unchanged to FILE_SERVICE; the caller
 * gets back only an EmptyResponse.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.EmptyResponse
import com.mivano.pantransfer.rpc.idl.model.download.DownloadSliceRequest

 internal suspend fun reportDownloadSliceNum(request: DownloadSliceRequest): EmptyResponse = PanTransferRpc.FILE_SERVICE.reportDownloadSliceNum(request)
