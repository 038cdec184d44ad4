/*
 * Fetches home widgets through HomeRpc with an empty request, passes bottom through and returns
 * its Result.
 */
package com.mivano.databox.home

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.home.service.HomeRpc
import com.mivano.databox.home.service.idl.model.AppWidgetsResponse

class LoadMainLambda{
    suspend operator fun invoke(bottom: Boolean): Result<AppWidgetsResponse> {
        return HomeRpc.getWidgets(EmptyRequest(), bottom)
    }
}
