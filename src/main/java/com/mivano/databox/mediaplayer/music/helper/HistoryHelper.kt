/*
 * Decides where an audio file should resume and saves its playback progress locally and to the
 * cloud. On the read side, the cloud record carried on the file object is compared with the local
 * preference record, and the newer one is kept. On the write side, progress goes either straight
 * to local storage or through a processor. The processor throttles updates, records each one
 * locally, then sends an RPC on a coroutine. When the RPC succeeds, the updated file is broadcast
 * on the bus.
 */
package com.mivano.databox.mediaplayer.music.helper

import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.event.AudioUpdateEvent
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.mediaplayer.rpc.MediaPlayerRpc
import com.mivano.databox.mediaplayer.rpc.idl.UpdateAudioRequest

import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HistoryHelper {
    /**
     * Every non-local progress update is pushed here, and the subscription set up in init consumes
     * it.
     */
    val processor: PublishProcessor<Pair<AudioFileObject, Int>> = PublishProcessor.create()

    init {
        // throttleFirst keeps only the first update in each 3-second window and drops the rest, so
        // updates at 0 s, 1 s and 2.5 s produce a single request.
        processor.throttleFirst(3, TimeUnit.SECONDS)
                .doOnNext { (fileObject, position) ->
                    updatePlayCursorToRemote(fileObject, position.toLong())
                }
                .subscribe()
    }

    // 比较云端播放记录和本地播放记录
    // 返回记录时间较新的一条记录的播放进度
    fun comparedHistory(fileObject: AudioFileObject): Int {
        // lastPlayedAtSeconds is turned into milliseconds so it can be compared with the local
        // record's currentTimeMillis timestamp.
        val cloudCursor = fileObject.lastPlayedAtSeconds.times(1000L)
        var position = fileObject.playCursor.toInt()
        TraceUtil.trace("[Music]", "云端播放记录 $position, $cloudCursor")
        val pair = AudioHistoryRecorder.queryHistory(fileObject)
        if (pair != null) {
            val (cacheTimestamp, cacheCursor) = pair
            TraceUtil.trace("[Music]", "本地播放记录 $cacheCursor, $cacheTimestamp")
            // Ties favour the local record: a cloud time of 100 s becomes 100000 ms, so a local
            // record stamped at 100000 or later wins.
            if (cloudCursor <= cacheTimestamp) {
                position = cacheCursor
            }
        }
        return position
    }

    /**
     * 判断播放音频的是否需要历史进度
     * @param fileObject 需要播放的音频文件
     * @return 如果不需要历史进度，则返回 0
     */
    fun readHistoryHistoryPosition(fileObject: AudioFileObject?): Int? {
        if (fileObject == null) {
            return null
        }
        if (fileObject.isFromShare) {
            TraceUtil.trace("[Music]", "来自分享的音乐，不使用历史进度")
            return 0
        }
        val position = comparedHistory(fileObject)
        // Files shorter than 10 seconds always restart, and so do positions within 10 seconds of
        // the end; for example, duration 180000 with position 175000 gives 0.
        if (fileObject.duration < 10_000) return 0
        if (fileObject.duration - position < 10_000) return 0
        return position
    }

    // 更新播放进度, 默认节流后更新到云端（会先记录到本地）
    // onlyLocal 为 true 时，只记录到本地
    fun updatePlayCursor(
            fileObject: AudioFileObject?, position: Int?, onlyLocal: Boolean = false) {
        // 如果不知道当前播放内容，不需要更新；
        // 如果时长无效，不需要更新；
        if (fileObject == null || fileObject.duration <= 0 || position == null) return
        // Local-only saves bypass the throttle and are written immediately.
        if (onlyLocal) {
            updatePlayCursorToLocal(fileObject, position.toLong())
        } else {
            processor.onNext(Pair(fileObject, position))
        }
    }

    // 记录本地播放进度
    private fun updatePlayCursorToLocal(fileObject: AudioFileObject, position: Long) {
        fileObject.updatePlayCursor(position)
        AudioHistoryRecorder.recordHistory(fileObject, position)
        TraceUtil.trace("[Music]", "记录本地播放进度 $position")
    }

    // 更细播放进度到云端（会先更细到本地）
    private fun updatePlayCursorToRemote(fileObject: AudioFileObject, position: Long) {
        // 先记录到本地
        updatePlayCursorToLocal(fileObject, position)
        GlobalScope.launch {
            fun millisToSecString(millis: Long): String =
                    "${millis / 1000}.${(millis % 1000).toString().padStart(3, '0')}"

            TraceUtil.trace("[Music]", "发送云端播放进度 $position")
            val request = UpdateAudioRequest(
                    fileObject.driveId,
                    fileObject.fileId,
                    millisToSecString(fileObject.duration),
                    millisToSecString(position)
            )
            val result = MediaPlayerRpc.updateAudio(request)
            // A failed result is ignored, and only a successful model that converts to an
            // AudioFileObject is sent on the bus.
            if (result.isSuccess) {
                FileObject.fromModel(result.getOrNull())?.let {
                    if (it is AudioFileObject) {
                        RxBusUtil.send(AudioUpdateEvent(it))
                    }
                }
            }
        }
    }
}
