package com.mivano.databox.filecore.event

/**
 * 文件夹选择页-触发创建文件夹
 */
class CreateOfSelectFolderEvent(
        val starterHashCode: Int // 启动者hashCode
)
