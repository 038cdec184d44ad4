/*
 * Turns FileIService.complete into a suspend call whose caller resumes with the GetFileResponse
 * from CompleteFileCallback, possibly null, or gets a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CompleteFileRequest
import com.mivano.databox.idl.model.GetFileResponse
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun completeFile(completeFileRequest: CompleteFileRequest): GetFileResponse? =
    suspendCoroutine {
        IdlServiceProvider.getService(FileIService::class.java).complete(
            completeFileRequest, CompleteFileCallback(it)
        )
    }
