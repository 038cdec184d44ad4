/*
 * Declares the Retrofit endpoint that POSTs a VersionRequest as the request body and returns an
 * AppVersionUpdate, which may be null.
 */
package com.mivano.databox.versionupdate.service.api

import com.mivano.databox.versionupdate.service.idl.AppVersionUpdate
import com.mivano.databox.versionupdate.service.idl.VersionRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdateService {

    @POST("/userBiz/v1/updateWindow/getLatestVersion")
    suspend fun getLatestVersion(@Body request: VersionRequest): AppVersionUpdate?
}
