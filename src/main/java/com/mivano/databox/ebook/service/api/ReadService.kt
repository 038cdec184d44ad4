/*
 * Declares two suspend Retrofit POST calls, one fetching reading configuration and one fetching a
 * text-to-speech license; each sends its request as the JSON body and parses a matching response
 * type.
 */
package com.mivano.databox.ebook.service.api

import com.mivano.databox.ebook.service.idl.ReadConfigRequest
import com.mivano.databox.ebook.service.idl.ReadConfigResponse
import com.mivano.databox.ebook.service.idl.ReadLicenseRequest
import com.mivano.databox.ebook.service.idl.ReadLicenseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReadService {

    @POST("apps/v1/common/getConfig")
    suspend fun getConfig(@Body request: ReadConfigRequest): ReadConfigResponse

    @POST("apps/v1/user/tts/license/deviceId")
    suspend fun getLicense(@Body request: ReadLicenseRequest): ReadLicenseResponse
}
