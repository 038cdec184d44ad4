package com.mivano.databox.photos.event.clutter

/**
 * 截图文本的杂物去除事件
 */
open class ScreenshotsTextsClutterRemovalActionEvent : ClutterRemovalActionEvent()
