/*
 * Request body that pairs an app id with three fixed permission scopes.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

import java.io.Serializable

open class OauthAccessTokenRequest constructor(val appId: String) : Serializable {

    val scopes: List<String> = listOf("user:base", "file:all:read", "file:all:write")

}
