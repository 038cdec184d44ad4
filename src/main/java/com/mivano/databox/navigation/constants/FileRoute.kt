/*
 * Gathers the file domain's actions for preview, browsing, recent lists and file tasks. The action
 * text is not unique across domains: "browse" also appears under folder, share and friendshare,
 * and "openroot" under userpage. Only the domain tells such links apart.
 */
package com.mivano.databox.navigation.constants

object FileRoute {
    const val domain = "file"
    const val ACTION_OPEN_PREVIEW = "preview" // 文件预览
    const val ACTION_OPEN_FILE_PAGE = "browse" // 文件列表
    const val ACTION_OPEN_ROOT = "openroot" // 文件列表
    const val ACTION_OPEN_DOCUMENT_LIST = "document" // 文档列表页
    const val ACTION_OPEN_ABNORMAL_FILE = "abnormalfile" // 异常文件处理
    const val ACTION_OPEN_SHARE_LINK = "transfer" // 获取链接
    const val ACTION_OPEN_RECENT_BACKUP_LIST = "recentbackuplist" // 最近添加
    const val ACTION_OPEN_RECENT_TRANSFER_LIST = "recenttransferlist" // 最近转发
    const val ACTION_OPEN_RECENT_UPLOAD_LIST = "recentuploadlist" // 最近上传
    const val ACTION_SELECT_FILE_TASK = "selectfiletask" // 选择文件
    const val ACTION_UPLOAD_FILE_TASK = "uploadfiletask" // 上传文件
}
