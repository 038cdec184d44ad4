package com.mivano.databox.filepages.event

import com.mivano.databox.documentsupport.define.DocumentViewMode

/**
 * 显示模式更新事件
 */
class LayoutTypeUpdateEvent(val layoutType: DocumentViewMode)
