/*
 * Wraps the callback-based file update RPC as a suspend call: the coroutine waits until the
 * UpdateFileCallback holding its continuation resumes it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.UpdateFileRequest
import com.mivano.databox.idl.model.UpdateFileResponse
import com.mivano.databox.idl.service.FileIServiceV3
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun updateFileAwait(
    updateFileRequest: UpdateFileRequest
): UpdateFileResponse? =
    suspendCoroutine { continuation ->
        RpcServiceFactory.getService(FileIServiceV3::class.java).update(updateFileRequest, UpdateFileCallback(continuation))
    }
