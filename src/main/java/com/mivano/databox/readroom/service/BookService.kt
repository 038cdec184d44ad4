/*
 * Wraps three book endpoints in suspend functions that each move the call onto the IO dispatcher
 * and pass it through the inherited invoker, which yields a Result.
 */
package com.mivano.databox.readroom.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.readroom.service.idl.BatchUpdateRequestV2
import com.mivano.databox.readroom.service.idl.BookListResponse
import com.mivano.databox.readroom.service.idl.RecentBookRequest
import com.mivano.databox.readroom.service.idl.ShelfRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.mivano.databox.readroom.service.api.BookService as BookApi

object BookService : AbsRemoteRpc() {

    /**
     * Built once, when the object is first initialized, from the shared base Retrofit instance;
     * JvmField makes it a plain static field for Java callers.
     */
    @JvmField
    val BOOK_SERVICE: BookApi =
        HttpClientProvider.BASE_RETROFIT.create(BookApi::class.java)

    suspend fun getShelfBooks(request: ShelfRequest): Result<BookListResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            BOOK_SERVICE.listV2(request)
        }
    }

    /**
     * A null driveId is still sent, inside RecentBookRequest.
     */
    suspend fun getRecentBooks(driveId: String? = null): Result<BookListResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            BOOK_SERVICE.recentV2(RecentBookRequest(driveId))
        }
    }

    /**
     * The Result keeps the whole Response.
     */
    suspend fun batchUpdateBooks(request: BatchUpdateRequestV2): Result<Response<Unit>> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            BOOK_SERVICE.batchUpdateV2(request)
        }
    }

}
