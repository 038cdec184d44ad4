/*
 * Fetches OAuth app info through MediaPlayerRpc.OAUTH_SERVICE, using the same request type as
 * OauthAccessTokenCall.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAccessTokenRequest
import com.mivano.databox.mediaplayer.rpc.idl.oauth.OauthAppInfoResponse

// 获取 OAuth 应用信息
class OauthAppInfoCall(private val request: OauthAccessTokenRequest) {
  /**
   * Service failures reach the suspended caller.
   */
  suspend operator fun invoke(): OauthAppInfoResponse = MediaPlayerRpc.OAUTH_SERVICE.getOauthAppInfo(request)
}
