package com.mivano.databox.photos.event.clutter

/**
 * 截图文本的杂物去除暂缓事件，包括全部和批量操作
 */
class ScreenshotsTextsClutterRemovalDeferActionEvent(
        val fileIds:List<String>,
        val isAllItems:Boolean
) : ScreenshotsTextsClutterRemovalActionEvent()
