/*
 * Suspending wrapper that calls AccountRpc.ACCOUNT_SERVICE.listMyDrives with a newly built
 * EmptyRequest and returns its ListMyDrivesResponse.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.ListMyDrivesResponse

suspend fun listMyDrives(): ListMyDrivesResponse {
    return AccountRpc.ACCOUNT_SERVICE.listMyDrives(EmptyRequest())
}
