package com.mivano.databox.filecore.event

/**
 * 音视频播放完成
 */
class VideoPlayCompleteEvent(
        val fileId: String // 播放完成的音/视频文件id
)
