/*
 * Exposes suspend functions that each send one request through a single Retrofit-built AppService
 * and hand back a Result. Each call moves to Dispatchers.IO, runs its service call inside the
 * inherited invoker.handleRequest, and returns that value unchanged. The only shared state is
 * APP_SERVICE, so every method uses the same service instance, and the functions have no required
 * call order.
 */
package com.mivano.databox.pha.client

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.pha.client.api.AppService
import com.mivano.databox.pha.model.AlipayAccessTokenRequest
import com.mivano.databox.pha.model.AlipayAccessTokenResponse
import com.mivano.databox.pha.model.AuthCodeRequest
import com.mivano.databox.pha.model.AuthCodeResponse
import com.mivano.databox.pha.model.AuthUrlResponse
import com.mivano.databox.pha.model.GrantScopeOfAccessToJsApiRequest
import com.mivano.databox.pha.model.TingWuTransIdRequest
import com.mivano.databox.pha.model.TingWuTransIdResponse
import com.mivano.databox.pha.model.TinyAppInfo
import com.mivano.databox.pha.model.TinyAppInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TinyAppRpc : AbsRemoteRpc() {
    /**
     * Created once when the object is initialized, from the shared BASE_RETROFIT, and reused by
     * every method below.
     */
    val APP_SERVICE: AppService =
        HttpClientProvider.BASE_RETROFIT.create(AppService::class.java)

    suspend fun getAuthUrl(
    ): Result<AuthUrlResponse> {
        // Running on Dispatchers.IO keeps the network call off the caller's thread, and the
        // block's last value becomes the function's return value.
        return withContext(Dispatchers.IO) {
            // handleRequest already wraps the outcome in a Result
            val response = invoker.handleRequest {
                // A new EmptyRequest is passed because the service method still takes a request
                // argument, though the caller supplies no parameters.
                APP_SERVICE.getAuthUrl(EmptyRequest())
            }
            return@withContext response
        }
    }

    suspend fun getAuthCode(
        request: AuthCodeRequest
    ): Result<AuthCodeResponse> {
        return withContext(Dispatchers.IO) {
            val response = invoker.handleRequest {
                APP_SERVICE.getAuthCode(
                    request,
                )
            }
            return@withContext response
        }
    }

    /**
     * The request may be null and is forwarded to the service as it is, with no check here.
     */
    suspend fun getAlipayAccessToken(
        request: AlipayAccessTokenRequest?
    ): Result<AlipayAccessTokenResponse> {
        return withContext(Dispatchers.IO) {
            val response = invoker.handleRequest {
                APP_SERVICE.getAlipayAccessToken(
                    request,
                )
            }
            return@withContext response
        }
    }

    /**
     * As with the access-token call, a null request reaches getTinyAppInfo unchanged.
     */
    suspend fun getTinyAppInfo(request: TinyAppInfoRequest?): Result<TinyAppInfo> {
        return withContext(Dispatchers.IO) {
            val response = invoker.handleRequest {
                APP_SERVICE.getTinyAppInfo(request)
            }
            return@withContext response
        }
    }

    /**
     * Success carries only an EmptyResponse, so callers can learn only whether the grant
     * succeeded; it maps to the service method grantAccessToJsApi.
     */
    suspend fun grantScopeOfAccessToJsApi(request: GrantScopeOfAccessToJsApiRequest): Result<EmptyResponse> {
        return withContext(Dispatchers.IO) {
            val response = invoker.handleRequest {
                APP_SERVICE.grantAccessToJsApi(
                    request,
                )
            }
            return@withContext response
        }
    }

    suspend fun transTingwuId(
        tingWuTransIdRequest: TingWuTransIdRequest
    ): Result<TingWuTransIdResponse> {
        return withContext(Dispatchers.IO) {
            val response = invoker.handleRequest {
                APP_SERVICE.transTingwuId(
                    tingWuTransIdRequest,
                )
            }
            return@withContext response
        }
    }
}
