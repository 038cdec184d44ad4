/*
 * Lists the share domain's actions. Browse, preview and detail reuse action text found in other
 * domains, so only the domain tells those links apart. Receive, manageshare and manageprivateshare
 * are unique here.
 */
package com.mivano.databox.navigation.constants

object ShareRoute {
    const val domain = "share"
    const val ACTION_BROWSE = "browse" // 分享页 
    const val ACTION_CONTENT = "content"
    const val ACTION_RECEIVE = "receive" // 转存页
    const val ACTION_TASK = "task"
    const val ACTION_PREVIEW = "preview"
    const val ACTION_MANAGER = "manager"
    const val ACTION_DETAIL = "detail" // 文件夹分享页（带二维码的）
    const val ACTION_MANAGE_SHARE = "manageshare" // 分享管理页
    const val ACTION_MANAGE_PRIVATE_SHARE = "manageprivateshare" // 私密分享管理页
}
