/*
 * Fetches the user's VIP info over RPC, publishes a successful value to UserStatusManager's VIP
 * LiveData, logs PanException failures, and returns the original Result either way.
 */
package com.mivano.databox.account.user

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.business.UserVipInfo

suspend fun fetchUserVipInfo(): Result<UserVipInfo> {
    val userVipInfo = AccountRpc.getUserVipInfo()
    if (userVipInfo.isSuccess) {
        val userVipInfo = userVipInfo.getOrNull()!!
        UserStatusManager.userVipLiveData.postValue(userVipInfo)
    }
    if (userVipInfo.isFailure) {
        val throwable = userVipInfo.exceptionOrNull()
        if (throwable is PanException) {
            // Failures that are not PanException are returned without logging.
            TraceUtil.error("UserStatusManager, ", "getUserVipInfo", throwable.code, throwable.message)
        }
    }
    return userVipInfo
}
