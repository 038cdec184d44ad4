package com.mivano.databox.client.services

import com.mivano.databox.idl.model.member.UserNotice
import retrofit2.http.POST

interface MemberService {
    /**
     * Posts with no request body.
     */
    @POST("v1/users/notice")
    suspend fun notice(): UserNotice
}
