/*
 * Stores per-file playback history in user preferences as one string of the form
 * "timestamp_position", keyed by a fixed prefix plus the file's uniqueId. recordHistory writes
 * that string, queryHistory parses it back, and removeHistory deletes it.
 */
package com.mivano.databox.mediaplayer.music.helper

import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject

internal class AudioHistoryRecorder {
    companion object{
        private const val PREF_KEY_HISTORY_PREFIX = "pref_key_audio_history_prefix"

        private fun cacheKey(fileObject: AudioFileObject): String{
            return "$PREF_KEY_HISTORY_PREFIX" + "_${fileObject.uniqueId}"
        }

        /**
         * 记录音乐播放历史到shared，方便本地快速查询
         */
        fun recordHistory(fileObject: AudioFileObject, position: Long?) {
            // A null position writes nothing, so any earlier record for this file stays intact.
            if (position == null) {
                return
            }
            // For example, recording at time 5000 ms with position 42000 stores "5000_42000".
            val value = "${System.currentTimeMillis()}_$position"
            PreferenceUtils.setUserString(cacheKey(fileObject), value)
        }

        /**
         * 查询音乐播放历史
         * @return pair 第一个是记录时间，第二个是播放进度
         */
        fun queryHistory(fileObject: AudioFileObject): Pair<Long, Int>? {
            val value = PreferenceUtils.getUserString(cacheKey(fileObject))
            val split = value.split("_")
            // A value that does not split into exactly two parts yields null; two parts that are
            // not numbers make toLong or toInt throw instead.
            if (split.size != 2) {
                return null
            }
            val timestamp: Long = split.first().toLong()
            // The position is written as a Long but read back as an Int.
            val position: Int = split.last().toInt()
            return Pair(timestamp, position)
        }

        /**
         * 删除音频播放的历史记录
         */
        fun removeHistory(fileObject: AudioFileObject) {
            PreferenceUtils.removeUserData(cacheKey(fileObject))
        }
    }
}
