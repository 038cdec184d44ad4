/*
 * Suspends while AccountRpc.ACCOUNT_SERVICE handles a GetIvUrlRequest, and returns its SmsUrl
 * result unchanged.
 */
package com.mivano.databox.account.service

import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.databox.account.service.idl.SmsUrl

suspend fun getIVUrl(request: GetIvUrlRequest): SmsUrl = AccountRpc.ACCOUNT_SERVICE.getIVUrl(request)
