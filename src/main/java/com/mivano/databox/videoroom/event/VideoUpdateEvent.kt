/*
 * Wraps a single changed video file object so listeners receive it as one event payload.
 */
package com.mivano.databox.videoroom.event

import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

//视频更新时发送的事件
class VideoUpdateEvent(videoFileObject: VideoFileObject) {
    val videoFileObject: VideoFileObject

    init {
        this.videoFileObject = videoFileObject
    }
}
