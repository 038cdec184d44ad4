/*
 * Wraps the file service's callback-style create_with_proof call as a suspending extension on the
 * request object.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * The receiver is converted with toModel() before sending, and the caller stays suspended until
 * CreateFileCallback resumes cont.
 */
suspend fun CreateFileRequestObject.createFile() =
    suspendCoroutine<Any?> { cont ->
        ServiceLocator.get(FileIService::class.java)
            .create_with_proof(
                toModel(),
                CreateFileCallback(cont)
            )
    }
