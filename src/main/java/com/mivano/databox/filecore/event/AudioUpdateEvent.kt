package com.mivano.databox.filecore.event

import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject

/**
 * Audio信息更新
 */
class AudioUpdateEvent(
        val audioFileObject: AudioFileObject
)
