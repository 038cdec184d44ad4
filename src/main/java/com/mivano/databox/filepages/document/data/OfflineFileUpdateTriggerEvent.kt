package com.mivano.databox.filepages.document.data

/**
 * 触发离线文件更新的事件
 */
class OfflineFileUpdateTriggerEvent(val driveId: String)
