/*
 * Declares two suspending Retrofit POST calls under the activity path. The first, sign_in, sends
 * an empty request body. The second, sign_in_check, sends its own check request.
 */
package com.mivano.databox.mediaplayer.rpc.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckRequest
import com.mivano.databox.mediaplayer.rpc.idl.SignInCheckResponse
import com.mivano.databox.mediaplayer.rpc.idl.SignInResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface DailyCheckService {
    @POST("v1/activity/sign_in")
    suspend fun signIn(@Body request: EmptyRequest?): SignInResponse

    /**
     * Unlike signIn, this call's request parameter is non-null.
     */
    @POST("v1/activity/sign_in_check")
    suspend fun signInCheck(@Body request: SignInCheckRequest): SignInCheckResponse
}
