/*
 * Loads a single file's model from the file service, suspending until GetFileCallback resumes with
 * it.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.GetFileRequest
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * Returns FileModel? directly, unlike fileSearch, which builds a wrapping object, and failures are
 * thrown as PanException.
 */
suspend fun GetFileRequest.getFile() =
    suspendCoroutine<FileModel?> { cont ->
        ServiceLocator.get(FileIService::class.java)
            .get(
                this,
                GetFileCallback(cont)
            )
    }
