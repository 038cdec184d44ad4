/*
 * Carries access-token validity, false by default, and an optional authorization URI.
 */
package com.mivano.databox.filepages.service.idl

data class AuthorizationInfo(
    val access_token_valid: Boolean = false,

    val authorization_uri: String? = null
)
