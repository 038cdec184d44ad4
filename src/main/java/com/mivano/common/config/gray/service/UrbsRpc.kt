/*
 * Singleton client for gray settings: it builds one service API from the shared base Retrofit
 * instance. Each suspend method switches to the IO dispatcher and hands its service call to the
 * inherited invoker, which returns a Result.
 */
package com.mivano.common.config.gray.service

import com.mivano.common.config.gray.service.api.UrbsServiceAPI
import com.mivano.common.config.gray.service.idl.ListGrayResponse
import com.mivano.common.config.gray.service.idl.UrbsModifySettingRequest
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object UrbsRpc : AbsRemoteRpc() {
    @JvmField
    val URBS_SERVICE: UrbsServiceAPI =
        HttpClientProvider.BASE_RETROFIT.create(UrbsServiceAPI::class.java)

    suspend fun graySettings(): Result<ListGrayResponse> {
        // Running on Dispatchers.IO lets callers on the main thread suspend here without blocking
        // it.
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { URBS_SERVICE.settings() }
        }
    }

    suspend fun modifySettings(request: UrbsModifySettingRequest): Result<Response<Unit>> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { URBS_SERVICE.modifySettings(request) }
        }
    }
}
