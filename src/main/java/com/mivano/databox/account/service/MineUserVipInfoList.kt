/*
 * Runs the supplied VIP info list call through the rpc invoker; the Result wraps the common
 * response envelope, not the bare list, so callers unwrap twice.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.CommonResultResponse
import com.mivano.databox.account.service.idl.business.MineUserVipInfo

internal suspend fun mineUserVipInfoList(
    rpc: AbsRemoteRpc,
    call: suspend () -> CommonResultResponse<List<MineUserVipInfo>>
): Result<CommonResultResponse<List<MineUserVipInfo>>> {
    return rpc.invoker.handleRequest(call)
}
