/*
 * Retrofit interface with one bodiless suspend POST for the app domain config; the path has no
 * leading slash, so it is resolved relative to the base URL.
 */
package com.mivano.databox.webview.rpc.services

import com.mivano.common.network.CommonResultResponse
import com.mivano.databox.webview.rpc.idl.AppDomain
import retrofit2.http.POST

interface MemberService {

    @POST("v2/config/app_domain")
    suspend fun appDomainList(): CommonResultResponse<AppDomain>

}
