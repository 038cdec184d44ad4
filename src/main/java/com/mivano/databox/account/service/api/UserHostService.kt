/*
 * Declares Retrofit calls on /v2/user/get and /v2/user/driveMigrate. Two methods hit the same get
 * endpoint, and the ones that take an explicit Authorization token have that header omitted by
 * Retrofit when the token is null.
 */
package com.mivano.databox.account.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.UserAccountStatus
import com.mivano.databox.account.service.idl.UserDriveMigrateResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserHostService {

    @POST("/v2/user/get")
    suspend fun getUserAccountStatus(@Body request: EmptyRequest): UserAccountStatus

    @POST("/v2/user/get")
    suspend fun getUserAccountMigrateStatus (@Header("Authorization") accessToken:String?,
     @Body request: EmptyRequest): UserAccountStatus

    @POST("/v2/user/driveMigrate")
    suspend fun driveMigrate(@Header("Authorization") accessToken: String?, @Body request: EmptyRequest): UserDriveMigrateResponse
}
