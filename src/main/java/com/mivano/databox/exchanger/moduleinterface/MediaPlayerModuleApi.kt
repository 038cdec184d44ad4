package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

interface MediaPlayerModuleApi : IModuleApi {

    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: MediaPlayerModuleApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): MediaPlayerModuleApi? {
            // Nullable lookup, so callers must handle null.
            return ModuleApiFactory.get(MediaPlayerModuleApi::class.java)
        }
    }

    /**
     * 打开视频播放器Activity
     * @param context 上下文
     * @param videoFileObject 播放的视频
     * @param fileSource 文件来源
     */
    fun openVideoPlayerActivity(
        context: Context?,
        videoFileObject: VideoFileObject,
        fileSource: FileSource
    )


    // default stub api
    fun getVideoPlayerActivityClass(): Class<*>? {
        // This default body returns null, so an implementation that does not override it reports
        // no activity class, and callers must allow for null.
        return null
    }

    /**
     *停止音频
     */
    fun stopMusic()

    /**
     * 打开音频Activity
     *
     * @param context        上下文
     * @param audioFileObject 文件对象
     * @param playList       播放列表
     */
    fun openAudioPlayerActivity(
        context: Context?,
        audioFileObject: AudioFileObject? = null,
        playList: List<AudioFileObject>? = null
    )



    /**
     * 停止音频播放
     */
    fun stopAudioMode()


    /**
     * 使用音频方式加载视频
     */
    @Throws(IncorrectNavigatorException::class)
    suspend fun openAudio(
        context: Context,
        driveId: String?,
        fileId: String?
    )

    /**
     * 打开视频
     */
    @Throws(IncorrectNavigatorException::class)
    suspend fun openVideo(
        context: Context,
        driveId: String?,
        fileId: String?
    )
}
