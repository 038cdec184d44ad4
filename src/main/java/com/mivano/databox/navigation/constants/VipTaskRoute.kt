/*
 * Holds two camelCase action names and no domain constant, unlike the other route objects.
 */
package com.mivano.databox.navigation.constants

object VipTaskRoute {
    const val ACTION_OPEN_APP = "openApp"
    const val ACTION_OPEN_LINK = "openLink"
}
