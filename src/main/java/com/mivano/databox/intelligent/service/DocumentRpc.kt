/*
 * Singleton that builds a DocumentService from a shared Retrofit client and exposes its top-card
 * call as a suspend function.
 */
package com.mivano.databox.intelligent.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.intelligent.service.api.DocumentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DocumentRpc: AbsRemoteRpc() {

    val DOCUMENT_SERVICE: DocumentService = HttpClientProvider.MEMBER_RETROFIT.create(DocumentService::class.java)

    /**
     * Runs on the IO dispatcher and routes the call through the inherited invoker, sending an
     * empty request.
     */
    suspend fun getDocumentTopCardList() = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            DOCUMENT_SERVICE.getDocumentTopCardList(EmptyRequest())
        }
    }


}
