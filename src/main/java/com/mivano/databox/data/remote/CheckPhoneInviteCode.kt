/*
 * Wraps the callback-style checkNewYearCode call on InviteCodeIService as a suspend function,
 * returning whatever CheckPhoneInviteCodeCallback resumes with, which may be null.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CheckPhoneInfoRequest
import com.mivano.databox.idl.model.CheckPhoneInviteCodeResponse
import com.mivano.databox.idl.service.InviteCodeIService
import kotlin.coroutines.suspendCoroutine
import unnamed.IdlServiceProvider

suspend fun checkPhoneInviteCode(
    checkPhoneInfoRequest: CheckPhoneInfoRequest
): CheckPhoneInviteCodeResponse? = suspendCoroutine {
    IdlServiceProvider.getService(InviteCodeIService::class.java).checkNewYearCode(checkPhoneInfoRequest,
        CheckPhoneInviteCodeCallback(it))
}
