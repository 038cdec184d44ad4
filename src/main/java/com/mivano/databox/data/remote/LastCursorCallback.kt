/*
 * Adapts the get_last_cursor callback to the continuation that getLastCursor suspends on. Only one
 * of the two methods may run, and only once, because resuming a continuation twice throws.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetLastCursorResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LastCursorCallback(
    private val cont: Continuation<GetLastCursorResponse?>
) : ApiCallback<GetLastCursorResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: GetLastCursorResponse?) {
        // A null result passes through and becomes the return value of getLastCursor.
        cont.resume(result)
    }
}
