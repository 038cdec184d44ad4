/*
 * Token response that adds a nullable need_authorize flag to the inherited token fields.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

class OauthAccessTokenResponse : UserOauthAccessTokenResponse() {

    var need_authorize: Boolean? = null
}
