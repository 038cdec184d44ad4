/*
 * Suspends the caller until RecycleBinService.clear answers through ClearRecycleBinFileCallback,
 * then returns its RecycleBinFileResponse, which can be null, or throws PanException if the
 * service reports failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.RecycleBinFileRequest
import com.mivano.databox.idl.model.RecycleBinFileResponse
import com.mivano.databox.idl.service.RecycleBinService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun clearRecycleBinFile(
    recycleBinClearFileRequest: RecycleBinFileRequest
): RecycleBinFileResponse? =
    suspendCoroutine {
        IdlServiceProvider.getService(RecycleBinService::class.java)
            .clear(
                recycleBinClearFileRequest, ClearRecycleBinFileCallback(it)
            )
    }
