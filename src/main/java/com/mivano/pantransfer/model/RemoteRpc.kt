/*
 * Sends transfer-service requests through a Retrofit service created once when this object is
 * first accessed, and returns each response wrapped in a Result.
 */
package com.mivano.pantransfer.model

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc() {
    @JvmField
    val TRANSFER_SERVICE: TransferService =
        HttpClientProvider.BASE_RETROFIT.create(TransferService::class.java)
    suspend fun getDownloadConfig(request: EmptyRequest): Result<DownloadConfigResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                TRANSFER_SERVICE.getDownloadConfig(request)
            }
        }

}
