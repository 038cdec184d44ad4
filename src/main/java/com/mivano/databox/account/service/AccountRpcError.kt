/*
 * Invoking this calls the business service's error endpoint with an empty request and returns its
 * empty response.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse

class AccountRpcError {

    suspend operator fun invoke(): EmptyResponse {
        return AccountRpc.BUSINESS_SERVICE.error(EmptyRequest())
    }

}
