/*
 * Fetches an async task's state from the async-task service as a suspending call that returns the
 * raw response, possibly null.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetAsyncTaskRequest
import com.mivano.databox.idl.model.GetAsyncTaskResponse
import com.mivano.databox.idl.service.AsyncTaskIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceLocator

/**
 * The caller suspends until GetAsyncTaskCallback resumes, and a service failure becomes a
 * PanException thrown here instead of a return value.
 */
suspend fun GetAsyncTaskRequest.getAsyncTask() =
    suspendCoroutine<GetAsyncTaskResponse?> { cont ->
        ServiceLocator.get(AsyncTaskIService::class.java)
            .get(
                this,
                GetAsyncTaskCallback(cont)
            )
    }
