/*
 * Asks the server for the newest app version: the call runs on the IO dispatcher through the
 * Retrofit-created UpdateService, and the inherited invoker turns its outcome into a Result.
 */
package com.mivano.databox.versionupdate.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.versionupdate.service.api.UpdateService
import com.mivano.databox.versionupdate.service.idl.AppVersionUpdate
import com.mivano.databox.versionupdate.service.idl.VersionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UpdateRpc : AbsRemoteRpc() {

    @JvmField
    val USER_HOST_SERVICE: UpdateService =
        HttpClientProvider.USER_RETROFIT.create(UpdateService::class.java)

    suspend fun getLatestVersion(version: String) : Result<AppVersionUpdate?> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                // Only the version is passed, because VersionRequest sets platform to android by
                // default.
                USER_HOST_SERVICE.getLatestVersion(VersionRequest(version))
            }
        }
    }
}
