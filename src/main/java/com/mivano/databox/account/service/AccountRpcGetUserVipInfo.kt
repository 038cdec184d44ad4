/*
 * Fetches UserVipInfo from AccountRpc.BUSINESS_SERVICE with an EmptyRequest and returns it as-is;
 * call it as instance() inside a coroutine.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.business.UserVipInfo

class AccountRpcGetUserVipInfo() {
    suspend operator fun invoke(): UserVipInfo = AccountRpc.BUSINESS_SERVICE.getUserVipInfo(EmptyRequest())
}
