/*
 * Keeps one local playback record per video in user preferences, under the prefix plus uniqueId.
 * recordHistory writes it, queryHistory reads it back for HistoryHelper, and removeHistory deletes
 * it.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

/**
 * 视频本地播放历史记录
 *
 */
class VideoHistoryRecorder {

    companion object {

        const val PREF_KEY_HISTORY_PREFIX = "pref_key_video_history_prefix"

        fun cacheKey(videoFileObject: VideoFileObject): String {
            return "${PREF_KEY_HISTORY_PREFIX}_${videoFileObject.uniqueId}"
        }

        fun recordHistory(videoFileObject: VideoFileObject, position: Long?) {
            if (position == null) {
                return
            }
            val key = cacheKey(videoFileObject)
            // 记录格式：记录时间_播放位置
            val value = System.currentTimeMillis().toString() + "_" + position
            PreferenceUtils.setUserString(key, value)
        }

        fun queryHistory(videoFileObject: VideoFileObject): Pair<Long, Int>? {
            val key = cacheKey(videoFileObject)
            val value = PreferenceUtils.getUserString(key)
            // Example: "1234_5678" splits into two parts and gives (1234, 5678). Any other number
            // of parts returns null.
            val split = value.split("_")
            if (split.size != 2) {
                return null
            }
            return Pair(split.first().toLong(), split.last().toInt())
        }

        fun removeHistory(videoFileObject: VideoFileObject) {
            val key = cacheKey(videoFileObject)
            PreferenceUtils.removeUserData(key)
        }
    }
}
