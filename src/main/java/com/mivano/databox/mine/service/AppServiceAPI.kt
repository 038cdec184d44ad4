/*
 * Retrofit suspend POST endpoints for the app list, app logos, welcome info and capacity details,
 * each awaited from a coroutine and returning the parsed body.
 */
package com.mivano.databox.mine.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.mine.service.idl.MineCapacityRequest
import com.mivano.databox.mine.service.idl.MineCapacityResponse
import com.mivano.databox.mine.service.idl.WelcomeInfo
import com.mivano.databox.mine.service.idl.appList.AppInfoModel
import com.mivano.databox.mine.service.idl.lab.LabAppIcons
import retrofit2.http.Body
import retrofit2.http.POST

interface AppServiceAPI {
    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path; the list
     * comes wrapped in UserResponse.
     */
    @POST("apps/v1/users/app_list")
    suspend fun appList(@Body request: EmptyRequest?): UserResponse<List<AppInfoModel>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL.
     */
    @POST("/adrive/v1/app/logos")
    suspend fun appLogos(@Body request: EmptyRequest): LabAppIcons

    @POST("apps/v1/users/apps/welcome")
    suspend fun welcomeInfo(@Body request: EmptyRequest?): WelcomeInfo

    //请求用户容量详情
    @POST("adrive/v1/user/capacityDetails")
    suspend fun capacityDetails(@Body request: MineCapacityRequest?): MineCapacityResponse
}
