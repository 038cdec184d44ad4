/*
 * Exposes the file service's list_by_custom_index_key RPC as a suspending call that returns the
 * converted ListFileResponseObject, or throws the PanException raised by
 * ListByCustomIndexKeyCallback on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class ListByCustomIndexKeyLambda(private val request: ListFileRequest) {

    suspend operator fun invoke(): ListFileResponseObject = suspendCoroutine { continuation ->
        ServiceProvider.get(FileIService::class.java).list_by_custom_index_key(request, ListByCustomIndexKeyCallback(continuation))
    }

}
