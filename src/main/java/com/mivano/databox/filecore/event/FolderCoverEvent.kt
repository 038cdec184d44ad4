package com.mivano.databox.filecore.event

import java.io.Serializable

/**
 * 添加/删除/修改文件夹封面
 */
class FolderCoverEvent : Serializable
