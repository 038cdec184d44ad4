/*
 * Routes read-aloud commands to one of two foreground services by starting that service with an
 * intent action string. The engine setting picks the service class: "local" uses the local service
 * only when the beta business flag is on, and every other value falls back to the system service.
 * play always starts a service with chapter extras. The other commands go through updateAction,
 * which sends nothing unless a service already reports running. Running, playing and position
 * state are read back from static members on both service classes.
 */
package com.mivano.databox.ebook.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.reader.service.TTSLocalReadAloudService
import com.mivano.databox.ebook.reader.service.TTSSystemReadAloudService
import io.legado.app.help.config.AppConfig
import io.legado.app.utils.startForegroundServiceCompat
import io.legado.app.utils.toastOnUi

object TTSHelper {

    /**
     * Unknown engine values resolve to the system service, just like "system".
     */
    fun getReadAloudClass(): Class<*> {
        return when (AppConfig.ttsEngine) {
            "local" -> if (TTSManager.enableBetaTTSBusiness()) {
                TTSLocalReadAloudService::class.java
            } else {
                TTSSystemReadAloudService::class.java
            }

            "system" -> TTSSystemReadAloudService::class.java

            else-> TTSSystemReadAloudService::class.java

        }
    }


    /**
     * Start failures are caught and reported with an error trace and a toast instead of being
     * thrown. The caller's extras are added first, so the key_ extras written after them win on
     * duplicate keys.
     */
    fun play(
        context: Context,
        extras: Bundle?,
        play: Boolean = true,
        chapterIndex: Int,
        chapterPos: Int,
        playedIndex: Int = 0
    ) {
        val intent = Intent(context, getReadAloudClass())
        intent.action = "play"
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putExtra("key_play", play)
        intent.putExtra("key_chapter_index", chapterIndex)
        intent.putExtra("key_chapter_pos", chapterPos)
        intent.putExtra("key_played_index", playedIndex)
        try {
            context.startForegroundServiceCompat(intent)
        } catch (e: Exception) {
            val msg = "启动朗读服务出错\n${e.localizedMessage}"
            TraceUtil.error("ReadAloud", "play error", e)
            context.toastOnUi(msg)
        }
    }


    fun pause(context: Context) {
        updateAction(context, "pause")
    }

    fun resume(context: Context) {
        updateAction(context, "resume")
    }

    fun stop(context: Context) {
        updateAction(context, "stop")
    }

    fun prevChapter(context: Context) {
        updateAction(context, "prev")
    }

    fun nextChapter(context: Context) {
        updateAction(context, "next")
    }

    fun upTTSSpeechRate(context: Context) {
        updateAction(context, "upTTSSpeechRate")
    }

    fun upTTSVoice(context: Context, targetClass: Class<*>) {
        updateAction(context, "upTTSVoice", targetClass)
    }


    fun switchPlay(context: Context, targetClass: Class<*>, extras: Bundle?) {
        updateAction(context, "switchPlay", targetClass, extras)
    }

    /**
     * Does nothing when neither service is running, so pause, next and the other commands can
     * never start a stopped service. targetClass defaults to the class for the current engine,
     * while upTTSVoice and switchPlay pass one explicitly. Unlike play, this method does not catch
     * start errors.
     */
    fun updateAction(
        context: Context,
        action: String,
        targetClass: Class<*> = getReadAloudClass(),
        extras: Bundle? = null
    ) {
        if (TTSHelper.isRun) {
            val intent = Intent(context, targetClass)
            intent.action = action
            if (extras != null) {
                intent.putExtras(extras)
            }
            context.startForegroundServiceCompat(intent)
        }
    }


    val isRun: Boolean
        get() = TTSSystemReadAloudService.isRun || TTSLocalReadAloudService.isRun

    val isPlay: Boolean
        get() = TTSSystemReadAloudService.isPlay || TTSLocalReadAloudService.isPlay

    /**
     * Checks the system service before the local one, so if both are running the system state
     * wins. A running service that has a null index, position or title is skipped. A null result
     * means no usable state.
     */
    fun getRunState(): TTSBookState? {
        if (TTSSystemReadAloudService.isRun) {
            val bookChapterIndex = TTSSystemReadAloudService.currentChapterIndex
            val bookChapterPos = TTSSystemReadAloudService.currentChapterPos()
            val bookChapterTitle = TTSSystemReadAloudService.currentChapterTitle
            if (bookChapterIndex != null && bookChapterPos != null && bookChapterTitle != null) {
                return TTSBookState(
                    true,
                    TTSSystemReadAloudService.isPlay,
                    bookChapterIndex,
                    bookChapterPos,
                    bookChapterTitle
                )
            }
        }
        if (TTSLocalReadAloudService.isRun) {
            val bookChapterIndex = TTSLocalReadAloudService.currentChapterIndex
            val bookChapterPos = TTSLocalReadAloudService.currentChapterPos()
            val bookChapterTitle = TTSLocalReadAloudService.currentChapterTitle
            if (bookChapterIndex != null && bookChapterPos != null && bookChapterTitle != null) {
                return TTSBookState(
                    true,
                    TTSLocalReadAloudService.isPlay,
                    bookChapterIndex,
                    bookChapterPos,
                    bookChapterTitle
                )

            }
        }
        return null
    }
}
