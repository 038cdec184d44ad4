/*
 * Declares the Retrofit endpoints for the contact service. Each is a POST with a JSON body and is
 * a suspend function, so it must be called from a coroutine.
 */
package com.mivano.contacts.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.contacts.service.idl.AddContactListRequest
import com.mivano.contacts.service.idl.ContactListResponse
import com.mivano.contacts.service.idl.DeleteContactListRequest
import com.mivano.contacts.service.idl.ListSimilarContactGroupsResponse
import com.mivano.contacts.service.idl.MergeSimilarContactGroupsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactServiceAPI {
    @POST("adrive/v1/contact/list")
    suspend fun list(@Body request: EmptyRequest): ContactListResponse

    /**
     * list and listSimilar return parsed bodies and throw on a non-2xx status. add, delete and
     * merge return Response<Unit>, so the caller must check isSuccessful itself.
     */
    @POST("adrive/v1/contact/add")
    suspend fun add(@Body request: AddContactListRequest): Response<Unit>

    @POST("adrive/v1/contact/delete")
    suspend fun delete(@Body request: DeleteContactListRequest): Response<Unit>

    @POST("adrive/v1/contact/list_duplicate")
    suspend fun listSimilar(@Body request: EmptyRequest): ListSimilarContactGroupsResponse

    @POST("adrive/v1/contact/merge")
    suspend fun merge(@Body request: MergeSimilarContactGroupsRequest): Response<Unit>
}
