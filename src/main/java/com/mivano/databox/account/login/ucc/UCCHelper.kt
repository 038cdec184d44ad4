/*
 * Fetches a user token on a GlobalScope coroutine and passes the result string to the
 * MemberCallback. Any failure is reported with code 1109. A null callback skips the request, and
 * targetSite is never read.
 */
package com.mivano.databox.account.login.ucc

import com.ali.user.open.core.callback.MemberCallback
import com.mivano.databox.account.service.AccountRpc
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UCCHelper {

    fun getUserToken(targetSite: String?, uccCallback: MemberCallback<String>?) {
        if (uccCallback != null) {
            GlobalScope.launch {
                AccountRpc.getUccUserToken()
                    .onSuccess {
                        uccCallback.onSuccess(it.result)
                    }
                    .onFailure {
                        uccCallback.onFailure(1109, "获取token失败")
                    }
            }
        }
    }
}
