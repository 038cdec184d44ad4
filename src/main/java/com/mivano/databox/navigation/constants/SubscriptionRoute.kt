/*
 * Names the subscription domain with its recommend action.
 */
package com.mivano.databox.navigation.constants

object SubscriptionRoute {
    const val domain = "subscription"
    const val ACTION_RECOMMEND = "recommend"//工具推荐
}
