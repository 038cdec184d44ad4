/*
 * One named scope with a description; both fields start as null.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

import java.io.Serializable

class OauthAppInfoScope : Serializable {

    var name: String? = null

    var description: String? = null
}
