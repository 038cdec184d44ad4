package com.mivano.databox.filepages.event

import com.mivano.databox.filecore.group.DocumentGroupType

/**
 * 分组方式更新事件
 */
class GroupTypeUpdateEvent(val groupType: DocumentGroupType)
