/*
 * Wraps two Retrofit service proxies, one built from the base client and one from the member
 * client, in suspend calls. Each call moves to Dispatchers.IO, runs the service method inside the
 * inherited invoker's handleRequest, and returns a Result rather than the raw response.
 */
package com.mivano.databox.webview.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.CommonResultResponse
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.webview.rpc.idl.AppDomain
import com.mivano.databox.webview.rpc.idl.CollectModel
import com.mivano.databox.webview.rpc.idl.SearchCollectAddItemRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectDeleteRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectItemRequest
import com.mivano.databox.webview.rpc.idl.SearchCollectItemResponse
import com.mivano.databox.webview.rpc.services.AppService
import com.mivano.databox.webview.rpc.services.MemberService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc() {

    @JvmField
    val APP_SERVICE: AppService =
        HttpClientProvider.BASE_RETROFIT.create(AppService::class.java)
    /**
     * Built from the member Retrofit instead of the base one, so its requests follow that client's
     * configuration.
     */
    @JvmField
    val MEMBER_SERVICE: MemberService = HttpClientProvider.MEMBER_RETROFIT.create(MemberService::class.java)

    /**
     * Only this call uses MEMBER_SERVICE; the collect calls below all go through APP_SERVICE.
     */
    suspend fun appDomainList(): Result<CommonResultResponse<AppDomain>> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            MEMBER_SERVICE.appDomainList()
        }
    }

    suspend fun searchCollect(request: SearchCollectItemRequest): Result<SearchCollectItemResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                APP_SERVICE.searchCollect(request)
            }
        }

    suspend fun searchCollectAdd(request: SearchCollectAddItemRequest): Result<CollectModel> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                APP_SERVICE.searchCollectAdd(request)
            }
        }

    /**
     * Deletion yields an EmptyResponse, so the Result carries success or failure but no data.
     */
    suspend fun searchCollectDelete(request: SearchCollectDeleteRequest): Result<EmptyResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                APP_SERVICE.searchCollectDelete(request)
            }
        }
}
