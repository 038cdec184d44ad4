/*
 * Sends a stored OAuth access-token request through MediaPlayerRpc.OAUTH_SERVICE and returns the
 * service's response as is.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenResponse

class OauthAccessTokenCall(private val request: OauthAccessTokenRequest) {
  /**
   * Nothing is cached, so each invoke makes a fresh call.
   */
  suspend operator fun invoke(): OauthAccessTokenResponse = MediaPlayerRpc.OAUTH_SERVICE.getOauthAccessToken(request)
}
