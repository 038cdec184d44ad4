package com.mivano.databox.filepages.event

/**
 * 重新获取driveId后的重新加载事件
 */
class ReloadDriveIdEvent
