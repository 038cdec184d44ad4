/*
 * Carries a list of video files and one flag telling whether the whole batch was hidden or
 * unhidden together.
 */
package com.mivano.databox.videoroom.event

import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

//批量隐藏时发送的事件
class VideoBatchHideChangeEvent(metaList: List<VideoFileObject>, isHide: Boolean) {
    val metaList: List<VideoFileObject>
    val isHide: Boolean

    init {
        this.metaList = metaList
        this.isHide = isHide
    }
}
