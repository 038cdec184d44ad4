/*
 * Names the readroom domain and its book detail action.
 */
package com.mivano.databox.navigation.constants

object ReadRoomRoute {
    const val domain = "readroom"
    const val ACTION_OPEN_DETAIL = "openbookdetail" // 详情页
}
