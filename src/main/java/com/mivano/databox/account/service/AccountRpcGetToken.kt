/*
 * Suspends on AccountRpc.AUTH_SERVICE.token with a TokenRequest and returns the UserInfo it
 * yields.
 */
package com.mivano.databox.account.service

import com.mivano.databox.account.login.UserInfo
import com.mivano.databox.idl.model.TokenRequest

suspend fun getToken(request: TokenRequest): UserInfo = AccountRpc.AUTH_SERVICE.token(request)
