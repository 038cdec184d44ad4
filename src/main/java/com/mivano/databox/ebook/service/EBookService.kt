/*
 * Exposes e-book highlight, reading-progress, license and config requests as suspend functions
 * over two Retrofit service proxies. Each function switches to Dispatchers.IO and passes its
 * Retrofit call to invoker.handleRequest, which returns it as a Result. Highlight and progress
 * calls use the proxy built from BASE_RETROFIT; license and config calls use the one built from
 * BIZ_API_RETROFIT. Both proxies are created once, when the object is first initialized.
 */
package com.mivano.databox.ebook.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.ebook.service.api.BookService
import com.mivano.databox.ebook.service.api.ReadService
import com.mivano.databox.ebook.service.idl.HighlightCreateResponse
import com.mivano.databox.ebook.service.idl.HighlightDeleteRequest
import com.mivano.databox.ebook.service.idl.HighlightListRequest
import com.mivano.databox.ebook.service.idl.HighlightListResponse
import com.mivano.databox.ebook.service.idl.HighlightRequest
import com.mivano.databox.ebook.service.idl.HighlightResponse
import com.mivano.databox.ebook.service.idl.ReadConfigRequest
import com.mivano.databox.ebook.service.idl.ReadConfigResponse
import com.mivano.databox.ebook.service.idl.ReadLicenseRequest
import com.mivano.databox.ebook.service.idl.ReadLicenseResponse
import com.mivano.databox.ebook.service.idl.UpdateProgressRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object EBookService : AbsRemoteRpc() {

    @JvmField
    val BOOK_SERVICE: BookService =
        HttpClientProvider.BASE_RETROFIT.create(BookService::class.java)

    /**
     * Built from BIZ_API_RETROFIT rather than BASE_RETROFIT, so requests made through it use that
     * Retrofit instance's settings.
     */
    @JvmField
    val READ_SERVICE: ReadService =
        HttpClientProvider.BIZ_API_RETROFIT.create(ReadService::class.java)

    suspend fun createHighlight2(request: HighlightRequest): Result<HighlightCreateResponse> {
        // Moves the call off the caller's dispatcher, so a main-thread caller only suspends and
        // does not block while the request runs.
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BOOK_SERVICE.createHighlight2(request)
            }
        }
    }

    /**
     * The Result holds the raw Response<Unit> rather than a parsed body, so callers must check the
     * HTTP status themselves.
     */
    suspend fun updateBookProgress(request: UpdateProgressRequest): Result<Response<Unit>> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BOOK_SERVICE.updateProgress(request)
            }
        }
    }

    suspend fun listHighlight(request: HighlightListRequest): Result<HighlightListResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BOOK_SERVICE.listHighlight(request)
            }
        }
    }

    suspend fun deleteHighlight(request: HighlightDeleteRequest): Result<HighlightResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BOOK_SERVICE.deleteHighlight(request)
            }
        }
    }

    suspend fun updateHighlight2(request: HighlightRequest): Result<HighlightCreateResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                BOOK_SERVICE.updateHighlight2(request)
            }
        }
    }

    /**
     * License and config requests go through READ_SERVICE, not BOOK_SERVICE.
     */
    suspend fun getLicense(request: ReadLicenseRequest): Result<ReadLicenseResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                READ_SERVICE.getLicense(request)
            }
        }
    }

    suspend fun getConfig(request: ReadConfigRequest): Result<ReadConfigResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                READ_SERVICE.getConfig(request)
            }
        }
    }
}
