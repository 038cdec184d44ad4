package com.mivano.databox.photos.backup

/**
 * 备份列表数据准备完成
 */
class BackupDataPrepareCompleteEvent
