/*
 * Turns share-link remote calls into suspend functions on one singleton. Each function switches to
 * the IO dispatcher, then passes the inherited invoker's handleRequest a lambda that calls the
 * shared ShareLinkService, and returns that Result to the caller.
 */
package com.mivano.databox.share.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.share.service.api.ShareLinkService
import com.mivano.databox.share.service.idl.ShareCreateRequest
import com.mivano.databox.share.service.idl.ShareFileAvailableRequest
import com.mivano.databox.share.service.idl.ShareFileAvailableResponse
import com.mivano.databox.share.service.idl.SharePrivacyCreateRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc() {

    @JvmField
    val SHARE_LINK_SERVICE: ShareLinkService =
        HttpClientProvider.BASE_RETROFIT.create(ShareLinkService::class.java)

    suspend fun shareCheckFileAvailable(request: ShareFileAvailableRequest): Result<ShareFileAvailableResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { SHARE_LINK_SERVICE.checkFileAvailable(request) }
        }

    suspend fun shareCreate(request: ShareCreateRequest): Result<ShareLinkModel> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { SHARE_LINK_SERVICE.create(request) }
        }

    /**
     * Kotlin picks this overload over the one above by the argument's type, and also uses the
     * argument's type to choose which create on the service runs.
     */
    suspend fun shareCreate(request: SharePrivacyCreateRequest): Result<ShareLinkModel> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { SHARE_LINK_SERVICE.create(request) }
        }

}
