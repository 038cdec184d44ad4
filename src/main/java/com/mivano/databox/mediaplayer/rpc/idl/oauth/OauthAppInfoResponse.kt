/*
 * Serializable app description holding a name, logo and scope list, all nullable.
 */
package com.mivano.databox.mediaplayer.rpc.idl.oauth

import java.io.Serializable

class OauthAppInfoResponse : Serializable {

    var name: String? = null
    var logo: String? = null
    var scopes: List<OauthAppInfoScope>? = null
}
