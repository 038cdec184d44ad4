/*
 * Request that adds a constant authorize value of 1 to the inherited fields.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

class UserOauthAccessTokenRequest constructor(appId: String) : OauthAccessTokenRequest(appId) {

    val authorize = 1
}
