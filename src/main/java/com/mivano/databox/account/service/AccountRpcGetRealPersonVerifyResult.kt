package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.RpVerifyRequest
import com.mivano.databox.account.service.idl.RpVerifyResultResponse

/**
 * Delegates to the account service; any failure reaches the caller unchanged.
 */
suspend fun getRealPersonVerifyResult(
    request: RpVerifyRequest,
): RpVerifyResultResponse = AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyResult(request)
