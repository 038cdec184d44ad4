/*
 * Wraps the personal-info RPC as a suspend function that returns the response, which may be null,
 * or throws the PanException that PersonalInfoCallback raises on error.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetPersonalInfoRequest
import com.mivano.databox.idl.model.GetPersonalInfoResponse
import com.mivano.databox.idl.service.DataboxIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcClient

/**
 * 获取个人信息
 */
suspend fun getPersonalInfo() = suspendCoroutine<GetPersonalInfoResponse?> { continuation ->
    val getPersonalInfoRequest = GetPersonalInfoRequest()
    // The request is built empty here, so callers pass no arguments.
    RpcClient.service(DataboxIService::class.java)
        .get_personal_info(
            getPersonalInfoRequest,
            PersonalInfoCallback(continuation)
        )
}
