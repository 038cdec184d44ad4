/*
 * Decides where a video resumes and records where playback stopped. readHistoryHistoryPosition
 * chooses a start position in this order: a one-shot external cursor, the note cursor for
 * FILE_NOTE, or else the cloud cursor, which the local record from VideoHistoryRecorder may
 * replace. updatePlayCursor writes that local record first. Only for cloud videos that are not
 * shared does it also set playCursor and send it through MainModuleApi.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.mivano.common.util.DateUtil
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.mediaplayer.video.util.PlayerLog

/**
 * 视频播放历史
 *
 */
object HistoryHelper {

    /**
     * 从外部带入进度、云端及本地播放记录读取历史播放位置
     */
    fun readHistoryHistoryPosition(videoFileObject: VideoFileObject, fileSource: FileSource): Int {
        if (videoFileObject.isFromShare) {
            PlayerLog.info("来自分享的视频，不使用历史进度")
            return 0
        }
        // 优先使用外部带入的播放进度，使用后清零
        var priorityPlayCursor = videoFileObject.priorityPlayCursor
        if (priorityPlayCursor > 0) {
            PlayerLog.info("外部带入播放进度 $priorityPlayCursor")
            // Cleared so the external cursor is used only once. A later call on the same object
            // falls through to the note, cloud or local positions.
            videoFileObject.priorityPlayCursor = 0
            return priorityPlayCursor
        }
        // 随记进入，用随记的
        if (fileSource == FileSource.FILE_NOTE) {
            priorityPlayCursor = videoFileObject.playCursor.toInt()
            PlayerLog.info("外部带入播放进度 $priorityPlayCursor")
            return priorityPlayCursor
        }
        // 否则取云端播放进度，存在本地历史时优先使用本地记录
        var createdAtAsLong = DateUtil.parseISO8601(videoFileObject.lastPlayedAt)
        var priorityPos = videoFileObject.playCursor.toInt()
        PlayerLog.info("云端播放记录 $priorityPos, ${createdAtAsLong}")
        val cacheRecordPair = VideoHistoryRecorder.queryHistory(videoFileObject)
        if (cacheRecordPair != null) {
            val localTime = cacheRecordPair.first
            val localPosition = cacheRecordPair.second
            PlayerLog.info("本地播放记录 $localPosition, $localTime")
            // VIDEO_ROOM 来源时比较时间，云端记录更新则保留云端进度
            if (fileSource != FileSource.VIDEO_ROOM || createdAtAsLong <= localTime) {
                priorityPos = localPosition
            }
        }
        // 时长不足 30 秒或剩余不足 10 秒的视频不进行续播
        if (videoFileObject.getDuration() < 30_000 || (videoFileObject.getDuration() - priorityPos) < 10_000) {
            priorityPos = 0
        }
        return priorityPos
    }

    /**
     * 更新播放进度至云端
     *
     * @param position 播放进度
     */
    fun updatePlayCursor(videoFileObject: VideoFileObject, position: Long?) {
        // 本地播放历史
        VideoHistoryRecorder.recordHistory(videoFileObject, position)
        // The local record is written even for non-cloud and shared videos; only the upload is
        // skipped.
        if (!videoFileObject.dataFromCloud()) {
            return
        }
        // 分享的视频不需要上报播放进度
        if (videoFileObject.isFromShare == true) {
            return
        }
        PlayerLog.info("上报播放进度 $position")
        // A null position is stored as 0 here but passed on as null; recordHistory ignores null.
        videoFileObject.playCursor = position ?: 0L
        val mainModuleApi = ModuleApiFactory.get(MainModuleApi::class.java)
        mainModuleApi?.updateVideoPlayCursor(videoFileObject, position)
    }
}
