package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.CreateSessionRequest
import com.mivano.databox.account.service.idl.user.DeviceSessionResponse

/**
 * Creates a new device session from the given request.
 */
internal suspend fun createNewDevice(
    request: CreateSessionRequest
): DeviceSessionResponse = AccountRpc.ACCOUNT_SERVICE.createNewDevice(request)
