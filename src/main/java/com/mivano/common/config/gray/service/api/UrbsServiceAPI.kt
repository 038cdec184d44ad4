/*
 * Declares Retrofit suspend endpoints: a GET that fetches up to 1000 settings in one page, parsed
 * into ListGrayResponse, and a POST that sends a modify request and returns only the raw response.
 */
package com.mivano.common.config.gray.service.api

import com.mivano.common.config.gray.service.idl.ListGrayResponse
import com.mivano.common.config.gray.service.idl.UrbsModifySettingRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UrbsServiceAPI {

    /**
     * 灰度开关设置列表
     */
    @GET("urbs/v1/users/settings:unionAll?product=adrive&client=android&pageSize=1000")
    suspend fun settings(): ListGrayResponse

    /**
     * 修改灰度开关设置
     */
    @POST("adrive/v1/urbs/setting/modify_setting")
    suspend fun modifySettings(@Body request: UrbsModifySettingRequest?): Response<Unit>

}
