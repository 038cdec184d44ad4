/*
 * Sends follow and unfollow requests through a Retrofit-built UserService, running each call on
 * the IO dispatcher and passing it to the inherited invoker, which returns a Result holding an
 * EmptyResponse.
 */
package com.mivano.databox.receive.subscription.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.receive.subscription.service.api.UserService
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SubscriptionRpc : AbsRemoteRpc() {
    /**
     * Exposed to Java as a static field; the proxy is built once, when the object first
     * initializes.
     */
    @JvmField
    val USER_SERVICE: UserService = HttpClientProvider.BASE_RETROFIT.create(UserService::class.java)

    suspend fun <T : OneUserRequest> followUser(request: T): Result<EmptyResponse> {
        // Switching context keeps the network call off the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { USER_SERVICE.followUser(request) }
        }
    }

    suspend fun unfollowUser(request: OneUserRequest): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest { USER_SERVICE.unfollowUser(request) }
        }
    }
}
