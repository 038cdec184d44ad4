/*
 * Groups the friend endpoints for Retrofit: listing all friends, inviting, removing, and reading
 * the contact friend list. Each is a suspend POST whose body model is converted on send and whose
 * reply is parsed into the declared type.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.friends.AllFriendsResponse
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListRequest
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListResponse
import com.mivano.databox.community.service.idl.model.friends.InviteFriendRequest
import com.mivano.databox.community.service.idl.model.friends.InviteFriendResponse
import com.mivano.databox.community.service.idl.model.friends.RemoveFriendRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FriendsService {
    @POST("adrive/v1/friend/allFriends")
    suspend fun getAllFriends(
        @Body request: EmptyRequest?
    ): AllFriendsResponse

    @POST("adrive/v1/friend/invite")
    suspend fun invite(
        @Body request: InviteFriendRequest?
    ): InviteFriendResponse

    /**
     * The reply is parsed into the shared EmptyResponse, so a returning call only tells the caller
     * the status was 2xx; a non-2xx status throws HttpException.
     */
    @POST("adrive/v1/friend/removeFriend")
    suspend fun removeFriend(
        @Body request: RemoveFriendRequest?
    ): EmptyResponse

    @POST("adrive/v1/contact/contactFriendList")
    suspend fun getContactFriendList(
        @Body request: ContactFriendListRequest?
    ): ContactFriendListResponse
}
