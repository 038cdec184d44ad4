package com.mivano.databox.photos.event.clutter

/**
 * 杂物去除事件，主要包含已备份的杂物和截图文本的杂物
 */
open class ClutterRemovalActionEvent
