/*
 * Exposed as getRpVerifyToken, but delegates to
 * AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyToken and returns its RpVerifyTokenResponse
 * unchanged.
 */
package com.mivano.databox.account.service

import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.databox.idl.model.RpVerifyTokenResponse

suspend fun getRpVerifyToken(request: RpVerifyRequest): RpVerifyTokenResponse =
    AccountRpc.ACCOUNT_SERVICE.getRealPersonVerifyToken(request)
