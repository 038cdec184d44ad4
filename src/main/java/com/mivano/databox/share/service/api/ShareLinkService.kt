/*
 * Declares Retrofit POST calls for share links: two create overloads send different request bodies
 * to separate paths and both decode a ShareLinkModel, and a third checks file availability. All
 * are suspend functions, so callers need a coroutine.
 */
package com.mivano.databox.share.service.api

import com.mivano.databox.share.service.idl.ShareCreateRequest
import com.mivano.databox.share.service.idl.ShareFileAvailableRequest
import com.mivano.databox.share.service.idl.ShareFileAvailableResponse
import com.mivano.databox.share.service.idl.SharePrivacyCreateRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareLinkService {
    @POST("adrive/v2/share_link/create")
    suspend fun create(@Body request: ShareCreateRequest?): ShareLinkModel

    /**
     * Kotlin picks the overload by argument type, and a bare null resolves only to the v2 overload
     * because this parameter is non-null.
     */
    @POST("adrive/v1/share/create")
    suspend fun create(@Body request: SharePrivacyCreateRequest): ShareLinkModel


    @POST("adrive/v2/share_link/check_avaliable")
    suspend fun checkFileAvailable(@Body request: ShareFileAvailableRequest): ShareFileAvailableResponse

}
