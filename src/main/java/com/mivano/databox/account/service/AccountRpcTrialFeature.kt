/*
 * Suspending pass-through that goes to AccountRpc.BUSINESS_SERVICE rather than ACCOUNT_SERVICE,
 * forwarding the UserTrialRequest unchanged and returning the UserTrialResponse.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.business.UserTrialRequest
import com.mivano.databox.account.service.idl.business.UserTrialResponse

suspend fun trialFeature(request: UserTrialRequest): UserTrialResponse {
    return AccountRpc.BUSINESS_SERVICE.trialFeature(request)
}
