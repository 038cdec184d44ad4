/*
 * Fetches UserArchiveInfo from AccountRpc.BUSINESS_SERVICE with an EmptyRequest and returns the
 * response unchanged, letting any error reach the caller.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.user.UserArchiveInfo

class AccountRpcGetUserArchiveInfo() {
    suspend operator fun invoke(): UserArchiveInfo {
        return AccountRpc.BUSINESS_SERVICE.getUserArchiveInfo(EmptyRequest())
    }
}
