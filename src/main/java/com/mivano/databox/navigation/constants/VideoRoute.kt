/*
 * Names the video domain with its compilation action.
 */
package com.mivano.databox.navigation.constants

object VideoRoute {
    const val domain = "video"
    const val ACTION_OPEN_COMPILATION = "opencompilation"//视频合集
}
