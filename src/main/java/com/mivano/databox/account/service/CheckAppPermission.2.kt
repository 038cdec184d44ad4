package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.CheckAppPermissionRequest
import com.mivano.databox.account.service.idl.CheckAppPermissionResponse

/**
 * description ： check app permission for user
 */
internal suspend fun checkAppPermission(
    request: CheckAppPermissionRequest
): CheckAppPermissionResponse {
    // No Result wrapping here: any exception from the service call reaches the caller.
    return AccountRpc.BUSINESS_SERVICE.checkAppPermission(request)
}
