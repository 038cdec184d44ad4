package com.mivano.databox.search.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.search.service.idl.model.RecommendSearchFileRequest
import com.mivano.databox.search.service.idl.model.RecommendSearchFileResponse
import com.mivano.databox.search.service.idl.model.SearchAlbumRequest
import com.mivano.databox.search.service.idl.model.SearchAlbumResponse
import com.mivano.databox.search.service.idl.model.SearchAllRequest
import com.mivano.databox.search.service.idl.model.SearchAllResponse
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.model.SearchFileResponse
import com.mivano.databox.search.service.idl.model.SearchGuessItemRequest
import com.mivano.databox.search.service.idl.model.SearchGuessResponse
import com.mivano.databox.search.service.idl.model.SearchHotWordsResponse
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveRequest
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveResponse
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberRequest
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit resolves the leading-slash paths (/recommend/...) from the host root and drops any path
 * in the base URL. aimsSearch and search use relative paths, which are appended to that base path.
 * Adding or removing a slash moves a call to a different URL. In these suspend calls a non-2xx
 * status throws HttpException.
 */
interface SearchModuleService {

    /**
     * 推荐导航热点词
     */
    @POST("/recommend/v1/hotWords")
    suspend fun searchHotWords(
        @Body request: EmptyRequest
    ): SearchHotWordsResponse

    /**
     * 搜索文件
     */
    @POST("/recommend/v1/file/search")
    suspend fun searchFile(
        @Body request: RecommendSearchFileRequest
    ): RecommendSearchFileResponse

    @POST("v2/aims/search")
    suspend fun aimsSearch(
        @Body searchFileRequest: SearchFileRequest?
    ): SearchFileResponse

    @POST("adrive/v3/file/search")
    suspend fun search(
        @Body searchFileRequest: SearchFileRequest?
    ): SearchFileResponse

    @POST("/recommend/v1/album/search")
    suspend fun searchAlbum(
        @Body
        request: SearchAlbumRequest
    ): SearchAlbumResponse

    @POST("/recommend/v1/subscription/search")
    suspend fun searchSubscription(
        @Body
        request: SearchShareSubscriberRequest
    ): SearchShareSubscriberResponse

    @POST("/recommend/v1/shareLink/search")
    suspend fun searchInShareReceive(
        @Body
        request: SearchInShareReceiveRequest
    ): SearchInShareReceiveResponse

    /** 猜你想要
     */
    @POST("/recommend/v1/file/favorite")
    suspend fun searchGuess(
        @Body
        request: SearchGuessItemRequest
    ): SearchGuessResponse

    /**
     * 搜索全部
     */
    @POST("/recommend/v1/search/peek")
    suspend fun searchAll(
        @Body
        request: SearchAllRequest
    ): SearchAllResponse
}
