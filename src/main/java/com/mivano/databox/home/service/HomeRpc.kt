/*
 * Fetches home-screen data and sign-in rewards over HTTP through Retrofit service proxies held by
 * one singleton. Each suspend method moves to Dispatchers.IO, then hands a single service call to
 * the inherited invoker's handleRequest, which yields the Result returned to the caller. The
 * proxies are created once, when the object is first used, and all calls share them.
 */
package com.mivano.databox.home.service

import com.alibaba.fastjson.JSON
import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.home.service.idl.api.ActivityService
import com.mivano.databox.home.service.idl.api.AppService
import com.mivano.databox.home.service.idl.model.ActivitySignInLuckyBottomRequest
import com.mivano.databox.home.service.idl.model.ActivitySignInRewardRequest
import com.mivano.databox.home.service.idl.model.AppRecentBrowseRecordRequest
import com.mivano.databox.home.service.idl.model.AppRecentRequest
import com.mivano.databox.home.service.idl.model.AppRecentSaveResponse
import com.mivano.databox.home.service.idl.model.AppRecentViewResponse
import com.mivano.databox.home.service.idl.model.AppWidgetsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HomeRpc : AbsRemoteRpc() {

    @JvmField
    val APP_SERVICE: AppService = HttpClientProvider.BASE_RETROFIT.create(AppService::class.java)

    /**
     * Same AppService interface as APP_SERVICE but bound to the business API Retrofit instance, so
     * calls go through a different Retrofit configuration; it serves widgets, recent views and
     * recent saves.
     */
    @JvmField
    val APP_BIZ_SERVICE: AppService = HttpClientProvider.BIZ_API_RETROFIT.create(AppService::class.java)

    /**
     * Bound to the member Retrofit instance and used by the three sign-in calls below.
     */
    @JvmField
    val ACTIVITY_SERVICE: ActivityService =
        HttpClientProvider.MEMBER_RETROFIT.create(ActivityService::class.java)

    /**
     * onlyIfCached is passed straight to the widgets endpoint, as in the two recent-list calls;
     * how it affects caching is decided by AppService.
     */
    suspend fun getWidgets(request: EmptyRequest, onlyIfCached: Boolean): Result<AppWidgetsResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                if (onlyIfCached) {
                    // Parses the empty widgets template; the parsed value is not used
                    val json =
                        "{\"signIn\":{},\"album\":{},\"mainBackup\":{},\"coreFeatures\":{},\"banners\":{}}"
                    JSON.parseObject<AppWidgetsResponse>(json, AppWidgetsResponse::class.java)
                }
                APP_BIZ_SERVICE.widgets(request, onlyIfCached)
            }
        }

    suspend fun getRecentView(
        request: AppRecentRequest,
        onlyIfCached: Boolean
    ): Result<AppRecentViewResponse> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                APP_BIZ_SERVICE.recentWatch(request, onlyIfCached)
            }
        }

    /**
     * No declared return type, so the Result type is inferred from what handleRequest returns for
     * this call.
     */
    suspend fun removeFileBrowseRecord(request: AppRecentBrowseRecordRequest) =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                APP_SERVICE.removeFileBrowseRecord(request)
            }
        }

    suspend fun getRecentSave(
        request: AppRecentRequest,
        onlyIfCached: Boolean
    ): Result<AppRecentSaveResponse> = withContext(Dispatchers.IO) {
        invoker.handleRequest {
            APP_BIZ_SERVICE.recentSave(request, onlyIfCached)
        }
    }

    suspend fun getSignInReward(request: ActivitySignInRewardRequest) =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                ACTIVITY_SERVICE.getSignInReward(request)
            }
        }

    /**
     * Takes the same request type as getSignInReward but calls a separate ActivityService
     * endpoint.
     */
    suspend fun getSignInTaskReward(request: ActivitySignInRewardRequest) =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                ACTIVITY_SERVICE.getSignInTaskReward(request)
            }
        }

    suspend fun getSignInLuckBottle(request: ActivitySignInLuckyBottomRequest) =
        withContext(Dispatchers.IO) {
            invoker.handleRequest {
                ACTIVITY_SERVICE.getSignInLuckBottle(request)
            }
        }

}
