/*
 * Wraps the archive and CAD service interfaces in suspend functions. Each one switches to the IO
 * dispatcher and routes its service call through the invoker inherited from AbsRemoteRpc,
 * returning a Result instead of the raw response. No call order among them is required.
 */
package com.mivano.databox.preview.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.preview.service.idl.api.ArchiveService
import com.mivano.databox.preview.service.idl.api.CadService
import com.mivano.databox.preview.service.idl.model.CadUpdateProgressRequest
import com.mivano.databox.preview.service.idl.model.CompressStatusRequest
import com.mivano.databox.preview.service.idl.model.CompressStatusResponse
import com.mivano.databox.preview.service.idl.model.PreviewCompressListRequest
import com.mivano.databox.preview.service.idl.model.PreviewCompressListResponse
import com.mivano.databox.preview.service.idl.model.UncompressRequest
import com.mivano.databox.preview.service.idl.model.UncompressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc() {

    @JvmField
    val ARCHIVE_SERVICE: ArchiveService = HttpClientProvider.BASE_RETROFIT.create(ArchiveService::class.java)
    /**
     * This proxy is built from a different Retrofit instance than the archive service, so CAD
     * calls use BIZ_API_RETROFIT's configuration.
     */
    @JvmField
    val CAD_SERVICE: CadService = HttpClientProvider.BIZ_API_RETROFIT.create(CadService::class.java)

    suspend fun getListInCompress(request: PreviewCompressListRequest): Result<PreviewCompressListResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            ARCHIVE_SERVICE.getList(request)
        }
    }

    suspend fun uncompress(request: UncompressRequest): Result<UncompressResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            ARCHIVE_SERVICE.unCompress(request)
        }
    }

    suspend fun getCompressStatus(request: CompressStatusRequest): Result<CompressStatusResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            ARCHIVE_SERVICE.getStatus(request)
        }
    }

    /**
     * Same IO-plus-invoker pattern in block form; the success value is EmptyResponse, so callers
     * only learn success or failure.
     */
    suspend fun cadUpdateProgress(request: CadUpdateProgressRequest): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                CAD_SERVICE.updateProgress(request)
            }
        }
    }
}
