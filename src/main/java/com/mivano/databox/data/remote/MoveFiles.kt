/*
 * Suspend wrapper over FileIServiceV3.move for moving files.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.MoveFileRequest
import com.mivano.databox.idl.service.FileIServiceV3
import unnamed.RpcServices
import kotlin.coroutines.suspendCoroutine

/**
 * Yields the nullable MoveFileResponse, or throws the PanException raised through
 * MoveFilesCallback.
 */
suspend fun moveFiles(request: MoveFileRequest) = suspendCoroutine { cont ->
    RpcServices.get(FileIServiceV3::class.java).move(request, MoveFilesCallback(cont))
}
