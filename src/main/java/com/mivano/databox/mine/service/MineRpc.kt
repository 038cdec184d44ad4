/*
 * Wraps remote "mine" endpoints as suspend calls that each move to Dispatchers.IO and pass a
 * Retrofit call through the inherited invoker, returning its outcome as a Result. The two service
 * proxies are built once, when the object is initialised, from different Retrofit instances, and
 * each call uses one of them; the calls need no order and share no mutable state.
 */
package com.mivano.databox.mine.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.account.service.idl.user.MinePersonalInfo
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.mine.service.idl.MineCapacityRequest
import com.mivano.databox.mine.service.idl.MineCapacityResponse
import com.mivano.databox.mine.service.idl.UserTools
import com.mivano.databox.mine.service.idl.WelcomeInfo
import com.mivano.databox.mine.service.idl.appList.AppInfoModel
import com.mivano.databox.mine.service.idl.lab.LabAppIcons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MineRpc : AbsRemoteRpc() {
    /**
     * JvmField makes each proxy a plain static field, so Java code reads it without a getter.
     */
    @JvmField
    val MINE_SERVICE = HttpClientProvider.MEMBER_RETROFIT.create(MineServiceAPI::class.java)
    @JvmField
    val APP_SERVICE = HttpClientProvider.BASE_RETROFIT.create(AppServiceAPI::class.java)


    suspend fun appLogos(): Result<LabAppIcons> = withContext(Dispatchers.IO) {
        // Endpoints that take no parameters are still passed a new EmptyRequest object.
        invoker.handleRequest { APP_SERVICE.appLogos(EmptyRequest()) }
    }

    suspend fun userTools(): Result<UserResponse<UserTools>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MINE_SERVICE.userTools(EmptyRequest()) }
    }

    suspend fun getMinePersonalInfo(): Result<MinePersonalInfo> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MINE_SERVICE.getMinePersonalInfo(EmptyRequest()) }
    }

    suspend fun getMineCapacity(includeHiddenBenefit: Boolean?): Result<MineCapacityResponse> =
        withContext(Dispatchers.IO) {
            // The nullable flag is put into the request unchanged, so null is forwarded rather
            // than given a default.
            invoker.handleRequest { APP_SERVICE.capacityDetails(MineCapacityRequest(includeHiddenBenefit)) }
        }

    suspend fun welcomeInfo(): Result<WelcomeInfo> = withContext(Dispatchers.IO) {
        invoker.handleRequest { APP_SERVICE.welcomeInfo(EmptyRequest()) }
    }

    suspend fun appList(): Result<UserResponse<List<AppInfoModel>>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { APP_SERVICE.appList(EmptyRequest()) }
    }
}
