/*
 * Reads book text aloud as a service through the Android system text-to-speech engine, speaking a
 * queue of sentence progress entries one at a time. loadPlayProgress fills the queue from a
 * chapter, and play checks that the engine is ready and the queue has entries before nextPlay
 * speaks the head. The utterance listener's onDone and onError remove the head and speak the next
 * entry, and an emptied queue asks TTSHelper for the next chapter. The engine starts
 * asynchronously, so a play call made before onInit is remembered and repeated there. Playback
 * state lives in the companion object, and Play, Pause and Stop statuses carry the head entry's
 * chapter positions.
 */
package com.mivano.databox.ebook.reader.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSExceptionHelper
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.reader.PlayStatus
import com.mivano.databox.ebook.reader.PlayTTSProgress
import com.mivano.databox.ebook.reader.TTSHelper
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView
import io.legado.app.help.config.AppConfig
import io.legado.app.ui.book.read.page.entities.TextChapter
import java.util.LinkedList

/**
 * 系统 TTS 朗读服务
 */
class TTSSystemReadAloudService : BaseReadAloudService() {

    /**
     * Replaced by initTTS and nulled by clearTTS, both under the service's lock.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Becomes true only after onInit succeeds and the progress listener is attached, and play will
     * not speak until then.
     */
    private var ttsInitFinish = false
    private val ttsUtteranceListener = TTSUtteranceListener()
    private val ttsInitListener = TTSInitListener()
    /**
     * Set when play runs before init finishes, so onInit can call play once and then clear it.
     */
    private var ttsInitAfterPlay = false

    override fun onCreate() {
        super.onCreate()
        isRun = true
        pause = false
        initTTS()
    }

    override fun onDestroy() {
        super.onDestroy()
        readerTraceControl?.onDestroy(TTS_ENGINE)
        isRun = false
        pause = true
        clearTTS()
        // 停止TTS时发送狀態
        if (!aloudPlayProgressList.isEmpty()) {
            aloudPlayProgressList.peek()?.let {
                val stop = PlayStatus.Stop(
                    chapterIndex = it.chapterIndex,
                    chapterTitle = currentChapterTitle.orEmpty(),
                    chapterPos = it.chapterPosStart
                )
                updateReadAloudEvent(stop)
            }
        } else {
            currentChapterIndex?.let {
                val stop = PlayStatus.Stop(
                    chapterIndex = it,
                    chapterTitle = currentChapterTitle.orEmpty(),
                    chapterPos = 0
                )
                updateReadAloudEvent(stop)
            }
        }
        // Shared state is reset after the event so a later instance does not start from a stale
        // queue.
        currentChapterIndex = null
        currentChapterTitle = null
        aloudPlayProgressList.clear()
    }

    /**
     * For example, from chapter 4 this restarts at chapter 5, position 0. Nothing happens when no
     * chapter is loaded.
     */
    override fun nextChapter() {
        currentChapterIndex?.let {
            initPlay(true, it + 1, 0)
        }
    }

    override fun prevChapter() {
        currentChapterIndex?.let {
            initPlay(true, it - 1, 0)
        }
    }

    /**
     * Starts from the head sentence's start and uses playedIndex 0, because the new service
     * rebuilds its queue from that position.
     */
    override fun switchPlay(extras: Bundle?) {
        currentChapterIndex?.let {
            // The new playback starts at the position of the current sentence. This service then
            // stops itself.
            TTSHelper.play(
                context = this,
                extras = extras,
                play = true,
                chapterIndex = it,
                chapterPos = currentChapterPos() ?: 0,
                playedIndex = 0
            )
            stopSelf()
        }
    }

    /**
     * 尝试播放下一章节
     */
    private fun tryNextChapter() {
        // nextPlay calls this after each step, so the request fires only once the last queued
        // sentence is gone.
        if (aloudPlayProgressList.isEmpty()) {
            TTSHelper.nextChapter(this)
        }
    }

    override fun loadPlayProgress(chapterIndex: Int, chapterPos: Int, playedIndex: Int) {
        // If the chapter cannot load, the previous queue and chapter state stay as they were.
        val textChapter: TextChapter = loadChapter(chapterIndex) ?: return
        currentChapterIndex = chapterIndex
        currentChapterTitle = textChapter.chapterDisplayTitle
        aloudPlayProgressList.clear()
        val contentList = loadParagraphsList(
            textChapter = textChapter,
            chapterPos = chapterPos,
            chapterIndex = chapterIndex
        )
        // For example, a chapter that splits into 10 sentences with playedIndex 3 leaves sentences
        // 3 to 9 queued and sets playListIndex to 3.
        aloudPlayProgressList.addAll(splitSentences(contentList).drop(playedIndex))
        playListIndex = playedIndex
    }

    private fun initTTS() {
        synchronized(this) {
            ttsInitFinish = false
            TraceUtil.trace(TAG, " initTTS")
            // The constructor returns before the engine is ready, and success is reported later to
            // TTSInitListener.onInit.
            textToSpeech = TextToSpeech(this, ttsInitListener)
            // Applies the configured rate to the new instance without restarting speech.
            upSpeechRate(false)
        }
    }

    private fun clearTTS() {
        synchronized(this) {
            // runCatching lets the reference be cleared even if stop or shutdown throws.
            textToSpeech?.runCatching {
                stop()
                shutdown()
            }
            textToSpeech = null
            ttsInitFinish = false
        }
    }

    /**
     * Halts the current utterance and reports Stop for the old chapter, with targetChapterIndex
     * naming the chapter being switched to.
     */
    override fun clearLastPlay(chapterIndex: Int) {
        super.clearLastPlay(chapterIndex)
        textToSpeech?.runCatching {
            stop()
        }
        currentChapterIndex?.let {
            updateReadAloudEvent(
                PlayStatus.Stop(
                    chapterIndex = it,
                    chapterTitle = currentChapterTitle.orEmpty(),
                    chapterPos = 0,
                    targetChapterIndex = chapterIndex
                )
            )
        }
    }

    /**
     * Returns true only when it reached nextPlay. Each early exit returns false.
     */
    override fun play(): Boolean {
        synchronized(this) {
            TraceUtil.trace(TAG, " play")
            if (!super.play()) {
                //如果基类判断无法播放 则直接退出
                return false
            }
            isRun = true
            pause = false
            if (!ttsInitFinish) {
                TraceUtil.trace(TAG, " waiting tts init")
                ttsInitAfterPlay = true
                return false
            }
            if (aloudPlayProgressList.isEmpty()) {
                TraceUtil.trace(TAG, "  朗读列表为空 尝试播放下一章")
                tryNextChapter()
                return false
            }
            if (textToSpeech == null) {
                TraceUtil.trace(TAG, " tts is null")
                CustomToast.showToast("tts语音引擎初始化失败")
                stopSelf()
                return false
            }
            // An empty utterance with QUEUE_FLUSH probes the engine and drops anything already
            // queued, so the head is not spoken twice. On ERROR the engine is rebuilt, but
            // ttsInitAfterPlay is not set, so play is not repeated by onInit.
            if (textToSpeech?.speak("", TextToSpeech.QUEUE_FLUSH, null, null) == TextToSpeech.ERROR) {
                TraceUtil.trace(TAG, " tts出错 尝试重新初始化")
                clearTTS()
                initTTS()
                return false
            }
            //调用play方法 始终朗读队列第一个 所以尝试TTS播放时 强制从0开始
            nextPlay(doRemove = false)
        }
        return true
    }

    /**
     * @param doRemove 是否删除最后一个播放过的
     */
    fun nextPlay(doRemove: Boolean, tryNextChapter: Boolean = true) {
        if (doRemove) {
            if (!aloudPlayProgressList.isEmpty()) {
                aloudPlayProgressList.removeFirst()
                playListIndex++
            }
        }
        // Only the head is handed to the engine, and the following entry is sent only from a
        // listener callback.
        startTTSTask(aloudPlayProgressList.peek())
        if (tryNextChapter) {
            tryNextChapter()
        }
    }

    private fun startTTSTask(ttsProgress: PlayTTSProgress?) {
        if (ttsProgress == null) {
            return
        }
        textToSpeech?.run {
            val text = ttsProgress.text
            val ret = speak(
                text, TextToSpeech.QUEUE_ADD, null, buildUtteranceId(ttsProgress)
            )
            // speak returns SUCCESS or ERROR.
            if (ret == TextToSpeech.SUCCESS) {
                EBookHelper.traceDebug(TAG, " startTTSTask success:$text")
            } else {
                TTSManager.reportTTSError(TTSExceptionHelper.InvalidParameterTTSContentException(
                        " speak error:${text}"
                    )
                )
                // A rejected entry is reported and skipped by recursing, one level per consecutive
                // failing entry.
                nextPlay(doRemove = true, tryNextChapter = false)
            }
        }
    }

    override fun upSpeechRate(checkPlay: Boolean) {
        val speedIndex: Int = AppConfig.ttsSpeechRateIndex
        // speedData must hold a Pair whose first value is a Number. Any other shape, or an index
        // outside the list, falls back to 1.0f.
        val rate = ((PlayerSpeedView.speedData.getOrNull(speedIndex) as? Pair<*, *>)?.first as? Number)?.toFloat()
        val speechRate = (rate ?: 1.0f).toFloat()

        textToSpeech?.run {
            setSpeechRate(speechRate)
            // Stops the utterance in progress, then speaks the head again from its start at the
            // new rate.
            if (checkPlay && isPlay) {
                stop()
                // 语速变更后从当前句重新朗读
                nextPlay(doRemove = false)
            }
        }
    }

    override fun upVoice(checkPlay: Boolean) {
        TraceUtil.trace(TAG, " system not support update voice")
    }

    override fun resumeReadAloud() {
        super.resumeReadAloud()
        pause = false
        // play handles an engine that is still initialising by deferring to onInit.
        play()
    }

    override fun pauseReadAloud(abandonFocus: Boolean) {
        super.pauseReadAloud(abandonFocus)
        pause = true
        // The head entry is not removed, so resuming replays that sentence from its start.
        textToSpeech?.runCatching {
            stop()
        }
        peekPauseText()
    }

    override fun getCurrentChapterTitle(): String? {
        return currentChapterTitle
    }

    override fun getCurrentIsPause() = pause

    /**
     * Reports the head sentence's start as chapterPos and its end as chapterTextPos.
     */
    private fun peekPlayText() {
        aloudPlayProgressList.peek()?.let {
            updateReadAloudEvent(
                PlayStatus.Play(
                    chapterIndex = it.chapterIndex,
                    chapterTitle = currentChapterTitle.orEmpty(),
                    chapterPos = it.chapterPosStart,
                    chapterTextPos = it.chapterPosEnd
                )
            )
        }
    }

    private fun peekPauseText() {
        aloudPlayProgressList.peek()?.let {
            updateReadAloudEvent(
                PlayStatus.Pause(
                    chapterIndex = it.chapterIndex,
                    chapterTitle = currentChapterTitle.orEmpty(),
                    chapterPos = it.chapterPosStart,
                    chapterTextPos = it.chapterPosEnd
                )
            )
        }
    }

    /**
     * The listener methods only log this id and act on the queue head instead. The id holds the
     * chapter index and the sentence's start-end range.
     */
    fun buildUtteranceId(playTTSProgress: PlayTTSProgress): String {
        return "alicloud chapterIndex:${playTTSProgress.chapterIndex} ${playTTSProgress.chapterPosStart}-${playTTSProgress.chapterPosEnd}"
    }

    override fun aloudServicePendingIntent(actionStr: String): PendingIntent? {
        val intent = Intent(this, TTSSystemReadAloudService::class.java)
        intent.action = actionStr
        // PendingIntent matching compares the intent action, so each action string gets its own
        // PendingIntent even though the request code is always 0. From SDK 31 a mutability flag
        // must be given explicitly.
        return PendingIntent.getService(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    inner class TTSUtteranceListener : UtteranceProgressListener() {

        override fun onStart(utteranceId: String) {
            TraceUtil.trace(TAG, " TTSUtteranceListener onStart utteranceId:$utteranceId")
            // Announces the head entry as playing when the engine starts an utterance.
            peekPlayText()

        }

        override fun onDone(utteranceId: String) {
            TraceUtil.trace(TAG, " TTSUtteranceListener onDone utteranceId:$utteranceId")
            // Removes the finished head and speaks the next entry, or asks for the next chapter
            // once the queue is empty.
            nextPlay(doRemove = true)
        }

        override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
            super.onRangeStart(utteranceId, start, end, frame)
            TraceUtil.trace(TAG, " TTSUtteranceListener onRangeStart utteranceId:$utteranceId start:$start end:$end frame:$frame")
        }

        override fun onError(utteranceId: String?, errorCode: Int) {
            TraceUtil.trace(TAG, " TTSUtteranceListener onError utteranceId:$utteranceId errorCode:$errorCode")
            // An error is handled like completion, so the failed sentence is skipped rather than
            // retried.
            nextPlay(doRemove = true)
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            TraceUtil.trace(TAG, "onError utteranceId:$utteranceId")
            nextPlay(doRemove = true)
        }
    }

    inner class TTSInitListener : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            // On failure ttsInitFinish stays false, so every later play call stops at the waiting
            // check.
            if (status != TextToSpeech.SUCCESS) {
                TTSManager.reportTTSError(TTSExceptionHelper.InvalidInitTTSException("init system tts failed"),
                )
                CustomToast.showToast(R.string.reader_tts_error_init_failed)
                return
            }
            // If clearTTS ran before this callback, the reference is null and nothing is marked
            // ready.
            textToSpeech?.let {
                it.setOnUtteranceProgressListener(ttsUtteranceListener)
                ttsInitFinish = true
                TraceUtil.trace(TAG, " onInit success")
                if (ttsInitAfterPlay) {
                    ttsInitAfterPlay = false
                    play()
                }
            }
        }
    }

    companion object {

        const val TAG = "TTSSystemReadAloudService"

        const val TTS_ENGINE = "system"

        /**
         * True only while running and not paused. onCreate makes this true even before the engine
         * is ready.
         */
        val isPlay: Boolean
            get() = isRun && !pause

        var isRun = false

        var pause = true

        var currentChapterIndex: Int? = null

        var currentChapterTitle: String? = null

        /**
         * Counts the sentences consumed since the start of the loaded sentence list, including the
         * playedIndex offset.
         */
        var playListIndex = 0

        /**
         * The head is the sentence currently being spoken. It lives in the companion, so all
         * instances share it.
         */
        val aloudPlayProgressList = LinkedList<PlayTTSProgress>()

        /**
         * Returns the head sentence's start position, or null when nothing is queued.
         */
        fun currentChapterPos(): Int? {
            return if (aloudPlayProgressList.isNotEmpty()) {
                aloudPlayProgressList.peek()?.chapterPosStart // 指向当前朗读内容的开始位置
            } else {
                null
            }
        }
    }
}
