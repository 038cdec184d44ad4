/*
 * Runs a file search through the file service and suspends until FileSearchCallback delivers the
 * converted result.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.SearchFileRequest
import com.mivano.databox.idl.`object`.SearchFileResponseObject
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * Unlike createFile, the request is sent as-is, and the result is a SearchFileResponseObject
 * rather than the raw SearchFileResponse model.
 */
suspend fun SearchFileRequest.fileSearch() =
    suspendCoroutine<SearchFileResponseObject?> { cont ->
        ServiceLocator.get(FileIService::class.java)
            .search(
                this,
                FileSearchCallback(cont)
            )
    }
