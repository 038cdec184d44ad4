/*
 * Holds a user OAuth access-token request and hands it to MediaPlayerRpc.OAUTH_SERVICE on invoke.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.UserOauthAccessTokenResponse

class UserOauthAccessTokenCall(private val request: UserOauthAccessTokenRequest) {
  /**
   * As an operator, it is called as call() from a coroutine.
   */
  suspend operator fun invoke(): UserOauthAccessTokenResponse =
    MediaPlayerRpc.OAUTH_SERVICE.getUserOauthAccessToken(request)
}
