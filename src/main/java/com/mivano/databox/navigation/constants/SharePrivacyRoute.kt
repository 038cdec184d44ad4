/*
 * Names the friendshare domain with browse and detail actions.
 */
package com.mivano.databox.navigation.constants

object SharePrivacyRoute {
    const val domain = "friendshare"
    const val ACTION_BROWSE = "browse" // 好友分享
    const val ACTION_DETAIL = "detail" // 好友分享详情
}
