package com.mivano.databox.filepages.event

/**
 * 取消文件夹选择事件
 */
class CancelFolderSelectionEvent
