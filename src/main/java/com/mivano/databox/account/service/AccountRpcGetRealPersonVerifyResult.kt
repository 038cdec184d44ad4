/*
 * Forwards an RpVerifyRequest to AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyResult and returns
 * its RpVerifyResultResponse as is.
 */
package com.mivano.databox.account.service

import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultResponse

suspend fun getRealPersonVerifyResult(
    request: RpVerifyRequest,
): RpVerifyResultResponse = AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyResult(request)
