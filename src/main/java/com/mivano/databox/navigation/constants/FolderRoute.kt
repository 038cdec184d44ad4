/*
 * Names the folder domain and its browse action, the pair spelled out in SCHEME_FOLDER_BROWSE.
 */
package com.mivano.databox.navigation.constants

object FolderRoute {
    const val domain = "folder" // 文件夹
    const val ACTION_BROWSE = "browse" // 文件列表
}
