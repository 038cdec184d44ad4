/*
 * Suspends on AccountRpc.BUSINESS_SERVICE for a CommonResultResponse holding a list of
 * MineUserVipInfo; the call takes no input, so each invocation builds a new EmptyRequest.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.CommonResultResponse
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.business.MineUserVipInfo

suspend fun getMineUserVipInfo(): CommonResultResponse<List<MineUserVipInfo>> =
    AccountRpc.BUSINESS_SERVICE.getMineUserVipInfo(EmptyRequest())
