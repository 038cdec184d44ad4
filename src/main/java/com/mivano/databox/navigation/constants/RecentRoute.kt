/*
 * Names the recent domain with its single action, all.
 */
package com.mivano.databox.navigation.constants

object RecentRoute {
    const val domain = "recent"
    const val ACTION_ALL = "all"
}
