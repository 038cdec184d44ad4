/*
 * Passes a TokenRequest to AccountRpc.AUTH_SERVICE and suspends until its PublicKey comes back.
 */
package com.mivano.databox.account.service

import com.mivano.databox.idl.model.PublicKey
import com.mivano.databox.idl.model.TokenRequest

suspend fun getPublicKey(request: TokenRequest): PublicKey = AccountRpc.AUTH_SERVICE.getPublicKey(request)
