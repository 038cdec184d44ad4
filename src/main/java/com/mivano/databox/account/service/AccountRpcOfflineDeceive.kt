/*
 * Suspending pass-through that hands the OfflineDeviceRequest unchanged to
 * AccountRpc.ACCOUNT_SERVICE.offlineDeceive and returns the resulting DeviceResponse.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.OfflineDeviceRequest
import com.mivano.databox.account.service.idl.user.DeviceResponse

suspend fun offlineDeceive(request: OfflineDeviceRequest): DeviceResponse {
    return AccountRpc.ACCOUNT_SERVICE.offlineDeceive(request)
}
