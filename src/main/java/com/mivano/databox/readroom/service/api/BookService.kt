/*
 * Declares Retrofit suspend endpoints, each a POST with a JSON body, for listing shelf books,
 * listing recent drive files and batch-updating books.
 */
package com.mivano.databox.readroom.service.api

import com.mivano.databox.readroom.service.idl.BatchUpdateRequestV2
import com.mivano.databox.readroom.service.idl.BookListResponse
import com.mivano.databox.readroom.service.idl.RecentBookRequest
import com.mivano.databox.readroom.service.idl.ShelfRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BookService {

    /**
     * Pages through results: the caller passes the nextMarker from the previous BookListResponse
     * back in the ShelfRequest.
     */
    @POST("adrive/v2/book/list")
    suspend fun listV2(@Body request: ShelfRequest): BookListResponse

    @POST("adrive/v2/book/listRecentDriveFiles")
    suspend fun recentV2(@Body request: RecentBookRequest): BookListResponse

    /**
     * Returns the raw Response without parsing a body, so the caller must check the status itself.
     */
    @POST("adrive/v2/book/update")
    suspend fun batchUpdateV2(@Body request: BatchUpdateRequestV2): Response<Unit>
}
