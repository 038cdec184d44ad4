/*
 * Adapts the backup-list RPC callback to the continuation that getBackupInfo suspends on. Only one
 * of the two methods may run, and only once, because resuming the same continuation twice throws.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.backup.GetBackedUpFileListResponse
import com.mivano.common.exception.PanException
import unnamed.ApiCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BackupInfoCallback(
    private val cont: Continuation<GetBackedUpFileListResponse?>
) : ApiCallback<GetBackedUpFileListResponse>() {

    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        // The failure code and reason become a PanException, which is thrown from getBackupInfo at
        // its suspension point.
        cont.resumeWithException(PanException(code, reason))
    }

    override fun onSuccess(result: GetBackedUpFileListResponse?) {
        cont.resume(result)
    }
}
