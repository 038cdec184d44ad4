/*
 * Exposes two Retrofit-built services as suspend calls: each function switches to Dispatchers.IO,
 * hands the service call to the inherited invoker's handleRequest, and returns the Result it
 * produces. Both services come from the same HttpClientProvider.BASE_RETROFIT and are created
 * once, when the object is first initialized.
 */
package com.mivano.databox.develop.uploadtrace

import com.alibaba.fastjson.JSONObject
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.develop.uploadtrace.service.api.LogService
import com.mivano.databox.develop.uploadtrace.service.api.LogUploadService
import com.mivano.databox.develop.uploadtrace.service.idl.FileSignaturesRequest
import com.mivano.databox.develop.uploadtrace.service.idl.FileSignaturesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppLogRpc : AbsRemoteRpc() {

    @JvmField
    val LOG_UPLOAD_SERVICE: LogUploadService = HttpClientProvider.BASE_RETROFIT.create(LogUploadService::class.java)

    @JvmField
    val LOG_SERVICE: LogService = HttpClientProvider.BASE_RETROFIT.create(LogService::class.java)

    suspend fun log(request: JSONObject): Result<EmptyResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            LOG_SERVICE.log(request)
        }
    }

    /**
     * Both arguments may be null and are passed to signatures unchanged.
     */
    suspend fun uploadFileSignatures(
        accessToken: String?,
        request: FileSignaturesRequest?
    ): Result<FileSignaturesResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            LOG_UPLOAD_SERVICE.signatures(accessToken, request)
        }
    }

}
