/*
 * Exposes onboarding and transfer mark-time network calls as suspend functions that return Result.
 * Two service proxies share one interface but are built from different Retrofit instances. Each
 * call switches to the IO dispatcher, then hands the service call to the inherited invoker's
 * handleRequest, and returns whatever Result that produces.
 */
package com.mivano.common.config.onbarding.rpc

import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.config.onbarding.model.OnboardingUserResponse
import com.mivano.common.config.onbarding.model.TransferListMarkTimeResponse
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object OnboardRpc : AbsRemoteRpc() {
    /**
     * Built from the member Retrofit instance when the object first initializes; both onboarding
     * calls use it.
     */
    @JvmField
    val MEMBER_SERVICE: OnboardService = HttpClientProvider.MEMBER_RETROFIT.create(OnboardService::class.java)

    /**
     * The same interface bound to the base Retrofit instance, so the mark-time call goes through
     * that instance's configuration.
     */
    @JvmField
    val TRANSFER_SERVICE: OnboardService = HttpClientProvider.BASE_RETROFIT.create(OnboardService::class.java)

    suspend fun getOnboardingList(request: OnboardingRequest): Result<OnboardingUserResponse<List<OnboardingResponse>>> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                MEMBER_SERVICE.onBoardList(request)
            }
        }
    }

    /**
     * The Result keeps the raw Retrofit Response, so the status code stays available to the
     * caller.
     */
    suspend fun onboardRead(request: OnboardingReadRequest): Result<Response<Unit>> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                MEMBER_SERVICE.onBoardRead(request)
            }
        }
    }

    suspend fun getTransferListMarkTime(request: EmptyRequest): Result<TransferListMarkTimeResponse> {
        return withContext(Dispatchers.IO) {
            invoker.handleRequest {
                TRANSFER_SERVICE.getTransferListMarkTime(request)
            }
        }
    }

}
