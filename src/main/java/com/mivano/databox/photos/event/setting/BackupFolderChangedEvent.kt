package com.mivano.databox.photos.event.setting

/**
 * 描述:备份目录修改事件
 */
class BackupFolderChangedEvent
