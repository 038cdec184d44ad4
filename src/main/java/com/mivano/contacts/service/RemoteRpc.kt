/*
 * Wraps each contact-service endpoint in a suspend function that moves the call onto the IO
 * dispatcher and runs it through the inherited invoker, so callers get a Result instead of a raw
 * Retrofit call.
 */
package com.mivano.contacts.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyRequest
import com.mivano.common.network.HttpClientProvider
import com.mivano.contacts.service.api.ContactServiceAPI
import com.mivano.contacts.service.idl.AddContactListRequest
import com.mivano.contacts.service.idl.ContactListResponse
import com.mivano.contacts.service.idl.DeleteContactListRequest
import com.mivano.contacts.service.idl.ListSimilarContactGroupsResponse
import com.mivano.contacts.service.idl.MergeSimilarContactGroupsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object RemoteRpc : AbsRemoteRpc() {

    /**
     * Built once, when the object is first used, from the shared Retrofit instance; JvmField lets
     * Java code read it as a static field without a getter.
     */
    @JvmField
    val CONTACT_SERVICE: ContactServiceAPI = HttpClientProvider.BASE_RETROFIT.create(ContactServiceAPI::class.java)

    suspend fun listContacts(): Result<ContactListResponse> = withContext(Dispatchers.IO) { invoker.handleRequest { CONTACT_SERVICE.list(EmptyRequest()) } }

    /**
     * Add, delete and merge give Result<Response<Unit>>, so callers get the Retrofit Response
     * itself, whose status they can check, and no decoded body.
     */
    suspend fun addContacts(request: AddContactListRequest): Result<Response<Unit>> = withContext(Dispatchers.IO) { invoker.handleRequest { CONTACT_SERVICE.add(request) } }

    suspend fun deleteContacts(request: DeleteContactListRequest): Result<Response<Unit>> = withContext(Dispatchers.IO) { invoker.handleRequest { CONTACT_SERVICE.delete(request) } }

    suspend fun listSimilarContacts(): Result<ListSimilarContactGroupsResponse> = withContext(Dispatchers.IO) { invoker.handleRequest { CONTACT_SERVICE.listSimilar(EmptyRequest()) } }

    suspend fun mergeSimilarContacts(request: MergeSimilarContactGroupsRequest): Result<Response<Unit>> = withContext(Dispatchers.IO) { invoker.handleRequest { CONTACT_SERVICE.merge(request) } }
}
