/*
 * Names the userpage domain; its openroot action matches FileRoute.ACTION_OPEN_ROOT.
 */
package com.mivano.databox.navigation.constants

object UserPageRoute {
    const val domain = "userpage" // 云盘根目录
    const val ACTION_OPEN_ROOT = "openroot" // 云盘根目录
}
