/*
 * Invoking this fetches the account service's device list, passing no token or request, unlike the
 * other calls here.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.DeviceListRootResponse

class AccountRpcGetDeviceList {

    suspend operator fun invoke(): DeviceListRootResponse {
        return AccountRpc.ACCOUNT_SERVICE.getDeviceList()
    }
}
