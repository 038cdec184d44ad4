package com.mivano.databox.filecore.event

/**
 * 文件夹选择页-触发确定选择文件夹
 */
class SureOfSelectFolderEvent(
        val starterHashCode: Int // 启动者hashCode
)
