/*
 * Suspends until the check_code call on InviteIService answers through CheckCodeCallback, then
 * returns Unit or throws PanException on failure.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CheckCodeRequest
import com.mivano.databox.idl.service.InviteIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun checkCode(req: CheckCodeRequest) = suspendCoroutine<Unit> {
    IdlServiceProvider.getService(InviteIService::class.java).check_code(req, CheckCodeCallback(it))
}
