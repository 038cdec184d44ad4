/*
 * Suspending pass-through that forwards the caller's LogRegSourceRequest unchanged to
 * AccountRpc.ACCOUNT_SERVICE.logRegSource and returns its EmptyResponse.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.account.service.idl.LogRegSourceRequest

suspend fun logRegSource(request: LogRegSourceRequest): EmptyResponse {
    return AccountRpc.ACCOUNT_SERVICE.logRegSource(request)
}
