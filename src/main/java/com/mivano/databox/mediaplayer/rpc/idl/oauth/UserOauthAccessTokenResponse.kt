/*
 * Serializable token data; the strings start null and expires_in defaults to zero.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

import java.io.Serializable

open class UserOauthAccessTokenResponse : Serializable {

    var token_type: String? = null
    var access_token: String? = null
    var expires_in: Long = 0
}
