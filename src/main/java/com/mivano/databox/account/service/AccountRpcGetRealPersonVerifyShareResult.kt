/*
 * Takes the same RpVerifyRequest as getRealPersonVerifyResult, but calls
 * getRealPersonVerifyShareResult on AccountRpc.ACCOUNT_SERVICE and returns an
 * RpVerifyResultShareResponse.
 */
package com.mivano.databox.account.service

import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyResultShareResponse

suspend fun getRealPersonVerifyShareResult(
    request: RpVerifyRequest,
): RpVerifyResultShareResponse = AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyShareResult(request)
