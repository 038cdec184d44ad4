/*
 * Completes the recycle-bin listing coroutine: on success it fills in missing content types on
 * plain files, converts the model with ListFileResponseObject.fromModel and resumes with that; on
 * error it resumes with a PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListFileResponse
import com.mivano.databox.idl.`object`.ListFileResponseObject
import com.mivano.common.exception.PanException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.RpcCallback

class RecycleBinFileCallback(
    private val continuation: Continuation<ListFileResponseObject?>,
) : RpcCallback<ListFileResponse?>() {

    override fun onSuccess(listFileResponse: ListFileResponse?) {
        // files without a content type get "other"
        if (listFileResponse?.files != null) {
            for (model in listFileResponse.files) {
                // Only entries typed "file" change; other types keep a null contentType, and an
                // existing value is never overwritten.
                if ("file" == model.type && model.contentType == null) {
                    model.contentType = "other"
                }
            }
        }
        // fromModel receives the response even when it is null.
        val responseObject = ListFileResponseObject.fromModel(listFileResponse)
        continuation.resume(responseObject)
    }

    override fun onError(code: String?, reason: String?, cause: Throwable?) {
        continuation.resumeWithException(PanException(code, reason))
    }
}
