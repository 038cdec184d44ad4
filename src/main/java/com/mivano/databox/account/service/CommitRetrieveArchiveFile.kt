/*
 * Wraps the given retrieve type in a CommitRetrieveRequest, sends it through the business service,
 * and returns the raw Retrofit response.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.user.CommitRetrieveRequest

import retrofit2.Response

internal suspend fun commitRetrieveArchiveFile(retrieveType: String): Response<Unit> {
    val request = CommitRetrieveRequest(
        retrieveType
    )
    return AccountRpc.BUSINESS_SERVICE.commitRetrieveArchiveFile(request)
}
