/*
 * Implements the media-player module's entry points, which open audio or video by drive and file
 * id, launch the player activities and stop background playback. The two suspend open methods look
 * up a file object and check its type. They then wrap it as a one-item preview list and pass it to
 * the main module's file-preview navigation rather than starting a player directly. The launch
 * methods pass their arguments straight to the activities' launch helpers. The class holds no
 * state between calls.
 */
package com.mivano.databox.mediaplayer

import android.content.Context
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.MediaPlayerModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.mediaplayer.music.AudioPlayerActivity
import com.mivano.databox.mediaplayer.music.service.MusicService
import com.mivano.databox.mediaplayer.video.VideoPlayerActivity
import com.mivano.databox.mediaplayer.video.audiomode.AudioModeService
import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource
import com.mivano.databox.mediaplayer.video.source.VideoPlayItem
import com.mivano.databox.mediaplayer.video.util.VideoPlayUtil

class MediaPlayerModuleApiImpl : MediaPlayerModuleApi {

    /**
     * A missing FileOperationApi instance, a failed result or a non-audio object all end in an
     * IncorrectNavigatorException with the invalid-parameter message.
     */
    override suspend fun openAudio(context: Context, driveId: String?, fileId: String?) {
        val fileObject = FileOperationApi.getInstance()
                ?.getFileObjectFromRemote(driveId, fileId)
                ?.getOrNull()
                ?.let { FileObject.fromModel(it) }
        val audioFileObject = fileObject as? AudioFileObject
                ?: throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
        // If MainModuleApi has no instance, the method returns without navigating and without
        // error.
        MainModuleApi.getInstance()?.nav2FilePreview(context,
                PreviewObject.buildPreviewObject(audioFileObject, listOf(audioFileObject)))
    }

    /**
     * Unlike openAudio, the lookup goes through VideoPlayUtil, and the preview is tagged with
     * FileSource.VIDEO_ROOM.
     */
    override suspend fun openVideo(context: Context, driveId: String?, fileId: String?) {
        val videoFileObject = VideoPlayUtil.getVideoFileObject(driveId, fileId)
                ?: throw IncorrectNavigatorException(context.getString(R.string.system_invalid_parameter))
        MainModuleApi.getInstance()
                ?.nav2FilePreview(context, PreviewObject.buildPreviewObject(videoFileObject, listOf(videoFileObject), FileSource.VIDEO_ROOM))
    }

    override fun openVideoPlayerActivity(context: Context?, videoFileObject: VideoFileObject, fileSource: FileSource) {
        // Wraps the single video in a VideoPlayDataSource together with the caller's file source.
        VideoPlayerActivity.launch(context, VideoPlayDataSource(VideoPlayItem(videoFileObject), fileSource))
    }

    override fun openAudioPlayerActivity(context: Context?, audioFileObject: AudioFileObject?, playList: List<AudioFileObject>?) {
        AudioPlayerActivity.launch(context, audioFileObject, playList)
    }

    override fun stopAudioMode() {
        AudioModeService.stopIfNeed()
    }

    override fun stopMusic() {
        MusicService.stopIfNeed()
    }

    override fun getVideoPlayerActivityClass(): Class<*> {
        return VideoPlayerActivity::class.java
    }
}
