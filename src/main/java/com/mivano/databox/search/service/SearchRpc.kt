/*
 * Provides coroutine entry points for search requests, built on two Retrofit service proxies. Most
 * calls go to SEARCH_MODULE_SERVICE, made from BASE_RETROFIT, while the resource and
 * forbidden-word lookups go to MEMBER_SERVICE, made from MEMBER_RETROFIT. Both proxies are created
 * once, when the object is first initialized, and every caller shares them. Only fileSearch and
 * aimsSearch reshape the server model, through SearchFileResponseObject.fromModel; every other
 * method hands back the service's response unchanged.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.search.service.api.SearchConfigService
import com.mivano.databox.search.service.api.SearchModuleService
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchResponse
import com.mivano.databox.search.service.idl.model.RecommendSearchFileRequest
import com.mivano.databox.search.service.idl.model.RecommendSearchFileResponse
import com.mivano.databox.search.service.idl.model.SearchAlbumRequest
import com.mivano.databox.search.service.idl.model.SearchAlbumResponse
import com.mivano.databox.search.service.idl.model.SearchAllRequest
import com.mivano.databox.search.service.idl.model.SearchAllResponse
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.model.SearchGuessItemRequest
import com.mivano.databox.search.service.idl.model.SearchGuessResponse
import com.mivano.databox.search.service.idl.model.SearchHotWordsResponse
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveRequest
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveResponse
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberRequest
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberResponse
import com.mivano.databox.search.service.idl.model.UserSearchResponse
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SearchRpc : AbsRemoteRpc() {

    @JvmField
    val SEARCH_MODULE_SERVICE: SearchModuleService = HttpClientProvider.BASE_RETROFIT.create(SearchModuleService::class.java)

    /**
     * Its type, SearchConfigService, is inferred from the create call, and it is bound to the
     * member Retrofit instance rather than the base one.
     */
    @JvmField
    val MEMBER_SERVICE = HttpClientProvider.MEMBER_RETROFIT.create(SearchConfigService::class.java)

    // Every call runs on the IO dispatcher and wraps the outcome in a Result.
    suspend fun fileSearch(searchFileRequest: SearchFileRequest?): Result<SearchFileResponseObject> = withContext(Dispatchers.IO) {
        // The fromModel conversion sits inside runCatching, so an exception while mapping the
        // response also becomes a failed Result instead of propagating.
        runCatching { SearchFileResponseObject.fromModel(SEARCH_MODULE_SERVICE.search(searchFileRequest)) }
    }

    /**
     * The success value is nullable, so a successful Result may still carry no response. This
     * method builds its own EmptyRequest, so callers pass nothing.
     */
    suspend fun getSearchResource(): Result<UserSearchResponse<SearchResource>?> = withContext(Dispatchers.IO) {
        // Routed through MEMBER_SERVICE, as forbiddenWordSearch is; every other method uses
        // SEARCH_MODULE_SERVICE.
        runCatching { MEMBER_SERVICE.getSearchResource(EmptyRequest()) }
    }

    suspend fun forbiddenWordSearch(request: ForbiddenWordSearchRequest): Result<ForbiddenWordSearchResponse?> = withContext(Dispatchers.IO) {
        runCatching { MEMBER_SERVICE.forbiddenWordSearch(request) }
    }

    /**
     * Has the same shape as fileSearch, and the nullable request is forwarded to aimsSearch as is.
     */
    suspend fun aimsSearch(request: SearchFileRequest?): Result<SearchFileResponseObject> = withContext(Dispatchers.IO) {
        runCatching { SearchFileResponseObject.fromModel(SEARCH_MODULE_SERVICE.aimsSearch(request)) }
    }

    suspend fun searchSubscription(request: SearchShareSubscriberRequest): Result<SearchShareSubscriberResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchSubscription(request) }
    }

    suspend fun searchAll(request: SearchAllRequest): Result<SearchAllResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchAll(request) }
    }

    /**
     * Unlike fileSearch, this returns the raw RecommendSearchFileResponse with no fromModel step.
     */
    suspend fun searchFile(request: RecommendSearchFileRequest): Result<RecommendSearchFileResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchFile(request) }
    }

    suspend fun searchAlbum(request: SearchAlbumRequest): Result<SearchAlbumResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchAlbum(request) }
    }

    /**
     * The caller supplies the EmptyRequest here, whereas getSearchResource creates one itself.
     */
    suspend fun searchHotWords(request: EmptyRequest): Result<SearchHotWordsResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchHotWords(request) }
    }

    suspend fun searchGuess(request: SearchGuessItemRequest): Result<SearchGuessResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchGuess(request) }
    }

    /**
     * Like the other module calls, any exception from the service proxy is captured in the
     * returned Result rather than thrown to the caller.
     */
    suspend fun searchInShareReceive(request: SearchInShareReceiveRequest): Result<SearchInShareReceiveResponse> = withContext(Dispatchers.IO) {
        runCatching { SEARCH_MODULE_SERVICE.searchInShareReceive(request) }
    }
}
