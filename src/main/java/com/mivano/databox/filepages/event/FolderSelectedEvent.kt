package com.mivano.databox.filepages.event

/**
 * 文件夹选择事件
 */
data class FolderSelectedEvent(val driveId: String?, val folderId: String?)
