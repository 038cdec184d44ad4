package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.CheckAppTrialStatusRequest
import com.mivano.databox.account.service.idl.CheckAppTrialStatusResponse

/**
 * description ： check the app trial status for user
 */
internal suspend fun checkAppTrialStatus(
    request: CheckAppTrialStatusRequest
): CheckAppTrialStatusResponse {
    // Uses the same business service as checkAppPermission, returning the response unwrapped.
    return AccountRpc.BUSINESS_SERVICE.checkAppTrialStatus(request)
}
