/*
 * Declares Retrofit endpoints for a book's underline highlights and reading progress; each is a
 * suspend POST that sends its request object as the JSON body. Create and update take the same
 * HighlightRequest and return a HighlightCreateResponse carrying path, underline id and version.
 */
package com.mivano.databox.ebook.service.api

import com.mivano.databox.ebook.service.idl.HighlightCreateResponse
import com.mivano.databox.ebook.service.idl.HighlightDeleteRequest
import com.mivano.databox.ebook.service.idl.HighlightListRequest
import com.mivano.databox.ebook.service.idl.HighlightListResponse
import com.mivano.databox.ebook.service.idl.HighlightRequest
import com.mivano.databox.ebook.service.idl.HighlightResponse
import com.mivano.databox.ebook.service.idl.UpdateProgressRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BookService {

    @POST("adrive/v1/book/underline/create")
    suspend fun createHighlight2(@Body request: HighlightRequest): HighlightCreateResponse

    @POST("/adrive/v1/book/underline/update")
    suspend fun updateHighlight2(@Body request: HighlightRequest): HighlightCreateResponse

    @POST("adrive/v1/book/underline/delete")
    suspend fun deleteHighlight(@Body request: HighlightDeleteRequest): HighlightResponse

    @POST("adrive/v1/book/underline/list")
    suspend fun listHighlight(@Body request: HighlightListRequest): HighlightListResponse

    /**
     * Returns the raw Response with no body type, so callers check the HTTP status instead of a
     * parsed model.
     */
    @POST("adrive/v2/book/updateProgress")
    suspend fun updateProgress(@Body request: UpdateProgressRequest): Response<Unit>
}
