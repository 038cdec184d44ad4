/*
 * Retrofit interface for search configuration calls. Two calls read config data and post an
 * EmptyRequest body, and one checks a query for forbidden words. Every path lacks a leading slash,
 * so each is appended to the base URL's path.
 */
package com.mivano.databox.search.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.search.service.idl.model.DefaultHint
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchResponse
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.search.service.idl.model.UserSearchResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method sends a JSON body even when it has no input, so callers pass an EmptyRequest. All
 * results are nullable and must be null-checked.
 */
interface SearchConfigService {

    /**
     * Default search hints
     */
    @POST("v1/config/app_default_search")
    suspend fun getAppDefaultSearchHint(@Body emptyRequest: EmptyRequest): UserSearchResponse<List<DefaultHint>>?

    /**
     * Forbidden word check for a search query
     */
    @POST("v1/users/search")
    suspend fun forbiddenWordSearch(@Body request: ForbiddenWordSearchRequest): ForbiddenWordSearchResponse?

    @POST("v1/config/resource_search")
    suspend fun getSearchResource(@Body emptyRequest: EmptyRequest): UserSearchResponse<SearchResource>?

}
