/*
 * Wraps the image service's callback-based listAddressGroups RPC in a suspending function, so
 * coroutine code can await the response as a nullable return value instead of handling a callback.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListAddressGroupsRequest
import com.mivano.databox.idl.model.ListAddressGroupsResponse
import com.mivano.databox.idl.service.ImageIService
import kotlin.coroutines.suspendCoroutine
import unnamed.ServiceProvider

class ListAddressGroupsLambda(private val request: ListAddressGroupsRequest) {

    suspend operator fun invoke(): ListAddressGroupsResponse? = suspendCoroutine { continuation ->
        ServiceProvider.get(ImageIService::class.java).listAddressGroups(request, ListAddressGroupsCallback(continuation))
    }

}
