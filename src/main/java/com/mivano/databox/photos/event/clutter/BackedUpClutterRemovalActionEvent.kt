package com.mivano.databox.photos.event.clutter

/**
 * 已备份的杂物去除事件
 */
class BackedUpClutterRemovalActionEvent : ClutterRemovalActionEvent()
