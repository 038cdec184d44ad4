/*
 * Wraps three remote calls (member notice, luck activity list, luck activity update) as suspend
 * functions that return a Result. Each one switches to the IO dispatcher and passes its service
 * call to the inherited invoker's handleRequest.
 */
package com.mivano.databox.client

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.idl.model.LuckActivityResponse
import com.mivano.databox.idl.model.UpdateActivityRequest
import com.mivano.databox.idl.model.UpdateActivityResponse
import com.mivano.databox.idl.model.member.UserNotice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteRpc : AbsRemoteRpc(){

    /**
     * 获取通知
     */
    suspend fun userNotice() : Result<UserNotice> = withContext(Dispatchers.IO){
        // Because withContext moves this work to IO first, callers may call these functions from
        // the main thread.
        invoker.handleRequest {
            ServiceProvider.MEMBER_SERVICE.notice()
        }
    }

    /**
     * 获取好运活动
     */
    suspend fun getLuckActivityList() : Result<LuckActivityResponse> = withContext(Dispatchers.IO){
        invoker.handleRequest {
            // The list endpoint takes no parameters, so an EmptyRequest is sent.
            ServiceProvider.BIZ_API_SERVICE.activityList(EmptyRequest())
        }
    }

    /**
     * 更新好运活动
     */
    suspend fun updateLuckActivity(request: UpdateActivityRequest): Result<UpdateActivityResponse> = withContext(Dispatchers.IO){
        invoker.handleRequest {
            // The caller's request is passed straight through to the update endpoint.
            ServiceProvider.BIZ_API_SERVICE.activityUpdate(request)
        }
    }

}
