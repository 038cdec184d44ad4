package com.mivano.databox.account.service

import com.mivano.databox.account.service.idl.PublicKey
import com.mivano.databox.account.service.idl.TokenRequest

/**
 * Goes to the auth service and takes the same request type as getToken.
 */
suspend fun getPublicKey(request: TokenRequest): PublicKey = AccountRpc.AUTH_SERVICE.getPublicKey(request)
