/*
 * Holds the scheme shared by the routes, the smartdrive prefix in SCHEME_TINY_APP.
 */
package com.mivano.databox.navigation.constants

object Route {

    const val scheme = "smartdrive"
}
