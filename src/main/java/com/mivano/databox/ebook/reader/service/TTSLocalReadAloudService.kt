/*
 * Reads book chapters aloud with an on-device speech engine. A chapter is loaded into a shared
 * queue of PlayTTSProgress items. The head item's text goes to the engine, and TTSCallback passes
 * the engine's audio chunks to AudioPlayer. When the player reports playEnd, the head is removed
 * and the next item is sent; once the queue is empty, the next chapter is requested. The companion
 * holds static state (run and pause flags, chapter index and title, queue, played counter), which
 * onDestroy resets. onCreate must set up the engine and voice; if either fails, a toast is shown,
 * the error is reported and the service stops.
 */
package com.mivano.databox.ebook.reader.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeTtsCallback
import com.alibaba.idst.nui.NativeNui
import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSExceptionHelper
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.reader.PlayStatus
import com.mivano.databox.ebook.reader.PlayTTSProgress
import com.mivano.databox.ebook.reader.TTSHelper
import com.mivano.databox.ebook.reader.player.AudioPlayer
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.playspeed.PlayerSpeedView

import io.legado.app.help.config.AppConfig

import java.util.LinkedList

class TTSLocalReadAloudService : BaseReadAloudService() {

    /**
     * Registered with the engine in tts_initialize; it receives engine events and synthesized
     * audio for the whole life of the service.
     */
    private val ttsCallback = TTSCallback()
    /**
     * One engine instance in TTS mode. It is set up in onCreate, reused for every item and
     * released in onDestroy.
     */
    private val nuiTTSInstance = NativeNui(Constants.ModeType.MODE_TTS)
    /**
     * Plays the PCM chunks delivered by onTtsDataCallback. Its callback's playEnd is what moves
     * the queue forward.
     */
    private val audioPlayer = AudioPlayer(AudioPlayerCallback())
    /**
     * Set on create and after each successful voice switch, then passed to readerTraceControl on
     * destroy.
     */
    private var currentVoiceId: String? = null

    companion object {
        const val TAG = "TTSLocalReadAloudService"
        const val TTS_ENGINE = "local"
        @JvmStatic
        var isRun = false                    // 服务是否启动
            private set
        @JvmStatic
        var pause = true                     // 朗读服务是否暂停
            private set
        var currentChapterIndex: Int? = null // 当前章节索引
        var currentChapterTitle: String? = null // 当前章节标题
        /**
         * Counts queue items already spoken in the current chapter. It is set to playedIndex on
         * load and raised by one on each head removal, so playedIndex 3 followed by two removals
         * gives 5.
         */
        var playListIndex = 0
        @JvmStatic
        val aloudPlayProgressList = LinkedList<PlayTTSProgress>() // 朗读队列
        /**
         * upSpeechRate and upVoice use this to decide whether to restart the current item.
         */
        val isPlay get() = isRun && !pause
        /**
         * The head is the item being spoken, so this is its start position in the chapter, or null
         * when the queue is empty.
         */
        fun currentChapterPos() = if (aloudPlayProgressList.isNotEmpty()) {
            aloudPlayProgressList.peek()?.chapterPosStart
        } else null
    }

    override fun onCreate() {
        super.onCreate()
        isRun = true
        pause = false
        // initTTS may call stopSelf on failure, but onCreate still goes on to record the voice id.
        initTTS()
        currentVoiceId = AppConfig.ttsVoice
    }

    override fun onDestroy() {
        super.onDestroy()
        readerTraceControl?.onDestroy(currentVoiceId)
        isRun = false
        pause = true
        // The engine is released and the player stopped before the final Stop status is sent.
        clearTTS()
        // Stop reports the head item's start position so the reader can resume there. With no
        // queue it falls back to position 0 of the known chapter, and with no chapter it sends
        // nothing.
        if (aloudPlayProgressList.isNotEmpty()) {
            aloudPlayProgressList.peek()?.let {
                updateReadAloudEvent(
                    PlayStatus.Stop(
                        it.chapterIndex,
                        currentChapterTitle ?: "",
                        it.chapterPosStart,
                    )
                )
            }
        } else {
            currentChapterIndex?.let {
                updateReadAloudEvent(
                    PlayStatus.Stop(
                        it,
                        currentChapterTitle ?: "",
                        0,
                    )
                )
            }
        }
        // The companion state is static, so it is cleared here so that a later service instance
        // starts empty.
        currentChapterIndex = null
        currentChapterTitle = null
        aloudPlayProgressList.clear()
    }

    override fun nextChapter() {
        currentChapterIndex?.let {
            // Starts the following chapter at position 0. Nothing happens when no chapter is
            // loaded; prevChapter below does the same for the preceding chapter.
            initPlay(true, it + 1, 0)
        }
    }

    override fun prevChapter() {
        currentChapterIndex?.let {
            initPlay(true, it - 1, 0)
        }
    }

    override fun switchPlay(extras: Bundle?) {
        currentChapterIndex?.let {
            // Hands the chapter and the head position (0 if the queue is empty) to TTSHelper.play
            // together with the extras. It does nothing when no chapter is loaded.
            TTSHelper.play(
                this,
                extras,
                true,
                it,
                currentChapterPos() ?: 0,
                0
            )
            // Playback continues in the service started by TTSHelper.play, from the current
            // sentence.
            stopSelf()
        }
    }

    private fun tryNextChapter() {
        // The next chapter is requested only once the queue has drained. nextPlay calls this after
        // every advance, so it fires just after the last item ends.
        if (aloudPlayProgressList.isEmpty()) {
            TTSHelper.nextChapter(this)
        }
    }

    /**
     * 加载播放进度
     */
    override fun loadPlayProgress(chapterIndex: Int, chapterPos: Int, playedIndex: Int) {
        // If the chapter can't be loaded, the previous queue and chapter fields stay unchanged.
        val chapter = loadChapter(chapterIndex) ?: return
        currentChapterIndex = chapterIndex
        currentChapterTitle = chapter.chapterDisplayTitle
        aloudPlayProgressList.clear()
        val paragraphs = loadParagraphsList(chapter, chapterPos, chapterIndex)
        // Skips items already played. For example, 10 items with playedIndex 3 leaves items 3 to 9
        // (7 in the queue). A playedIndex past the end leaves the queue empty.
        aloudPlayProgressList.addAll(
            splitSentences(paragraphs)
                .drop(playedIndex)
        )
        playListIndex = playedIndex
    }

    private fun initTTS() {
        // Prepares the work files before getInitParam and the voice lookup use them.
        TTSManager.initWorkFile(this)
        // Each helper returns null on success or an error code. Any code aborts the rest of the
        // setup, so no voice or parameters are applied after a failed init.
        initTTS(nuiTTSInstance)?.let {
            CustomToast.showToast(R.string.reader_tts_error_init_failed)
            stopSelf()
            TTSManager.reportTTSError(TTSExceptionHelper.InvalidInitTTSException("init tts ret=$it"))
            return
        }
        initVoice(nuiTTSInstance)?.let {
            CustomToast.showToast(R.string.reader_tts_error_init_voice_failed)
            stopSelf()
            TTSManager.reportTTSError(TTSExceptionHelper.InvalidInitVoiceTTSException("init voice ret=$it"))
            return
        }
        // The player's sample rate follows the model, and encode_type pcm makes the engine emit
        // raw samples for AudioPlayer.
        updateAudioPlayerSampleRate(nuiTTSInstance.getparamTts("model_sample_rate"))
        nuiTTSInstance.setparamTts("encode_type", "pcm")
        // false because nothing is playing yet; only the engine speed is set.
        upSpeechRate(false)
    }

    private fun initVoice(ttsInstance: NativeNui): Int? {
        // Returns 4 when no voice work file exists, otherwise the non-zero setparamTts code; null
        // means success.
        val workFile = TTSManager.getCurrentVoiceWorkFile(this)
            ?: return 4
        return ttsInstance.setparamTts("extend_font_name", workFile.absolutePath).takeIf { it != 0 }
            ?.also {
                TraceUtil.trace(TAG, " init voice failed ret=$it errmsg=${getErrorMessage(ttsInstance)}")
            } ?: let {
            TraceUtil.trace(TAG, " init voice success")
            null
        }
    }

    private fun updateAudioPlayerSampleRate(modelSampleRate: String?) {
        // A non-numeric rate throws NumberFormatException, which is caught here, and the player
        // keeps its previous rate.
        try {
            if (modelSampleRate != null) {
                audioPlayer.setSampleRate(modelSampleRate.toInt())
            }
        } catch (e: Exception) {
            TraceUtil.error(TAG, " updateAudioPlayerSampleRate failed", e)
        }
    }

    private fun initTTS(ttsInstance: NativeNui): Int? {
        TraceUtil.trace(TAG, " version:${ttsInstance.GetVersion()}")
        val initParam = TTSManager.getInitParam(this)
        if (initParam.isNullOrEmpty()) {
            TraceUtil.trace(TAG, " getInitParam is null or empty")
            // Code 3 means no init parameters, so tts_initialize is never called.
            return 3
        }
        // A non-zero result is kept as the error code and logged with the engine's message; 0
        // becomes null.
        return ttsInstance.tts_initialize(
            ttsCallback,
            initParam,
            TTSManager.TTS_LOG_LEVEL,
            true
        ).takeIf { it != 0 }
            ?.also {
                TraceUtil.trace(TAG, " tts_initialize failed ret=$it errmsg=${getErrorMessage(ttsInstance)}")
            } ?: let {
            TraceUtil.trace(TAG, " tts_initialize success")
            null
        }
    }

    private fun clearTTS() {
        nuiTTSInstance.tts_release()
        audioPlayer.stop()
    }

    private fun startTTSTask(paragraphTTS: PlayTTSProgress?) {
        // A null head (empty queue) is ignored, which lets nextPlay fall through to
        // tryNextChapter.
        if (paragraphTTS == null) {
            return
        }
        val text = paragraphTTS.text
        val code = nuiTTSInstance.startTts(
            "1",
            "",
            text,
        )
        // On failure the error is only reported; the queue is not advanced here.
        if (code != 0) {
            val errorMsg = getErrorMessage(nuiTTSInstance)
            TTSManager.reportTTSError(TTSExceptionHelper.InvalidParameterTTSContentException(" startTts ret=$code errmsg=$errorMsg text=${text}"))
        } else {
            EBookHelper.traceDebug(TAG, " startTts success text=${text}")
        }
    }

    override fun clearLastPlay(chapterIndex: Int) {
        // Cancels the current synthesis and silences the player, then sends Stop for the old
        // chapter at position 0 together with the new chapterIndex.
        super.clearLastPlay(chapterIndex)
        nuiTTSInstance.cancelTts("")
        audioPlayer.stop()
        currentChapterIndex?.let {
            updateReadAloudEvent(
                PlayStatus.Stop(
                    it,
                    currentChapterTitle ?: "",
                    0,
                    chapterIndex,
                )
            )
        }
    }

    override fun play(): Boolean {
        TraceUtil.trace(TAG, " play")
        // If the base class refuses, the flags stay as they were and false is returned.
        if (!super.play()) {
            return false
        }
        isRun = true
        pause = false
        // With nothing queued, play asks for the next chapter instead of speaking.
        if (aloudPlayProgressList.isEmpty()) {
            TraceUtil.trace(TAG, " 朗读列表为空 尝试播放下一章")
            tryNextChapter()
            return true
        }
        // false: speaks the head item without removing it, for example after resuming with a
        // loaded queue.
        nextPlay(false)
        return true
    }

    override fun upSpeechRate(checkPlay: Boolean) {
        // Looks up the speed by setting index; an index out of range falls back to 1f.
        val speed = PlayerSpeedView.speedData.getOrNull(AppConfig.ttsSpeechRateIndex)?.first ?: 1f
        nuiTTSInstance.setparamTts("speed_level", speed.toString())
        // Only while actively playing: the current output is dropped and the head item is spoken
        // again from its start at the new speed.
        if (checkPlay && isPlay) {
            nuiTTSInstance.cancelTts("")
            audioPlayer.stop()
            nextPlay(false)
        }
    }

    override fun upVoice(checkPlay: Boolean) {
        // On failure the old voice id is kept and playback is left as it was.
        initVoice(nuiTTSInstance)?.let {
            CustomToast.showToast("切换TTS语音失败")
        } ?: let {
            currentVoiceId = AppConfig.ttsVoice
            if (checkPlay && isPlay) {
                nuiTTSInstance.cancelTts("")
                audioPlayer.stop()
                nextPlay(false)
            }
        }
    }

    override fun pauseReadAloud(abandonFocus: Boolean) {
        super.pauseReadAloud(abandonFocus)
        pause = true
        // Only audio output pauses here; the engine gets no pause call.
        audioPlayer.pause()
        peekPauseText()
    }

    override fun resumeReadAloud() {
        super.resumeReadAloud()
        pause = false
        audioPlayer.resume()
        // Sends Play for the head item again so the reader can re-highlight it.
        peekPlayText()
    }

    override fun getCurrentChapterTitle(): String? {
        return currentChapterTitle
    }

    override fun getCurrentIsPause(): Boolean {
        return pause
    }

    /**
     * 下一个播放任务
     */
    private fun nextPlay(removeFirst: Boolean) {
        if (aloudPlayProgressList.isEmpty()) {
            return
        }
        if (removeFirst) {
            // The finished item is removed only here, on playEnd, so the counter and queue stay in
            // step.
            aloudPlayProgressList.removeFirst()
            playListIndex++
        }
        // peek, not poll: the item stays at the head while it is spoken, so currentChapterPos and
        // status events refer to it until playEnd removes it.
        startTTSTask(aloudPlayProgressList.peek())
        tryNextChapter()
    }

    private fun peekPlayText() {
        aloudPlayProgressList.peek()?.let {
            updateReadAloudEvent(
                PlayStatus.Play(
                    it.chapterIndex,
                    currentChapterTitle ?: "",
                    it.chapterPosStart,
                    it.chapterPosEnd,
                )
            )
        }
    }

    private fun peekPauseText() {
        aloudPlayProgressList.peek()?.let {
            updateReadAloudEvent(
                PlayStatus.Pause(
                    it.chapterIndex,
                    currentChapterTitle ?: "",
                    it.chapterPosStart,
                    it.chapterPosEnd,
                )
            )
        }
    }

    private inner class TTSCallback : INativeTtsCallback {
        override fun onTtsEventCallback(event: INativeTtsCallback.TtsEvent?, taskId: String?, retCode: Int) {
            TraceUtil.trace(
                TAG,
                " onTtsEventCallback event:$event, taskId:$taskId, retCode:$retCode"
            )
            // Maps engine events onto the player. END and CANCEL both mark the player's input as
            // complete, and errors are only logged.
            when (event) {
                null -> {
                    TraceUtil.trace(TAG, " event is null")
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_START -> {
                    audioPlayer.play()
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_END -> {
                    audioPlayer.updateFinishSend(true)
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL -> {
                    audioPlayer.updateFinishSend(true)
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE -> {
                    audioPlayer.pause()
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME -> {
                    audioPlayer.play()
                }

                INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR -> {
                    TraceUtil.trace(TAG, " onTtsEventCallback error errmsg=${getErrorMessage(nuiTTSInstance)}")
                }

                else -> {}
            }
        }

        override fun onTtsDataCallback(audioName: String?, audioNameLen: Int, audioData: ByteArray?) {
            // Null or empty chunks are dropped before reaching the player.
            if (audioData?.isNotEmpty() == true) {
                audioPlayer.setAudioData(audioData)
            }
        }

        override fun onTtsVolCallback(volume: Int) {
            TraceUtil.trace(TAG, " onTtsVolCallback volume:$volume")
        }
    }

    private inner class AudioPlayerCallback : AudioPlayer.AudioPlayerCallback {
        override fun playStart() {
            TraceUtil.trace(TAG, " playStart")
            // Play status is sent when audio actually starts, not when the text is sent to the
            // engine.
            peekPlayText()
        }

        override fun playEnd() {
            TraceUtil.trace(TAG, " playEnd")
            // true: removes the finished head and sends the next item.
            nextPlay(true)
        }
    }

    private fun getErrorMessage(nls: NativeNui): String {
        // The engine's text for its most recent error, used in logs and reports.
        val err_msg: String = nls.getparamTts("error_msg")
        return err_msg
    }

    override fun aloudServicePendingIntent(actionStr: String): PendingIntent? {
        val intent = Intent(this, TTSLocalReadAloudService::class.java)
        intent.action = actionStr
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // Request code 0 is shared, but Intent.filterEquals compares actions, so each action
        // string gets its own PendingIntent.
        return PendingIntent.getService(this, 0, intent, flag)
    }
}
