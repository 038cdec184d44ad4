package com.mivano.databox.filecore.event

/**
 * Video隐藏态改变
 */
class VideoHideChangeEvent(
        val isHide: Boolean, //是否隐藏
        val fileId: String? = null,
        val fileName: String? = null
)
