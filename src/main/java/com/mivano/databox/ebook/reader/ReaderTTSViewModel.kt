/*
 * Backs a read-aloud screen. It loads a book by URL and publishes its details, the voice and
 * speech-rate settings, and the playback state through LiveData. It also forwards play, pause and
 * voice changes to TTSHelper and the two read-aloud services. initData sets things up in a fixed
 * order: optional beta TTS setup, then config, then book, then playback. The settings methods
 * write AppConfig first, then post to LiveData, then notify whichever service is running.
 */
package com.mivano.databox.ebook.reader

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.reader.service.TTSLocalReadAloudService
import com.mivano.databox.ebook.reader.service.TTSSystemReadAloudService
import com.mivano.databox.ebook.service.idl.ReadConfigVoiceResponse
import com.mivano.databox.library.widgets.CustomToast

import io.legado.app.base.BaseViewModel
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.help.config.AppConfig
import io.legado.app.model.ReadBook

import kotlinx.coroutines.launch

class ReaderTTSViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "ReaderTTSViewModel"
    }

    private val _bookInfoLiveData = MutableLiveData<BookInfo>()
    private val _configSpeechRateIndex = MutableLiveData<Int>()
    private val _configVoiceName = MutableLiveData<String>()
    private val _configVoiceNew = MutableLiveData<Boolean>()
    /**
     * Written both with postValue and with direct value assignment. Because of the direct writes,
     * loadPlay and updateReadAloudState must be called on the main thread.
     */
    private val _stateLiveData = MutableLiveData<TTSBookState>()

    val bookInfoLiveData: LiveData<BookInfo> get() = _bookInfoLiveData
    val configSpeechRateIndex: LiveData<Int> get() = _configSpeechRateIndex
    val configVoiceName: LiveData<String> get() = _configVoiceName
    val configVoiceNew: LiveData<Boolean> get() = _configVoiceNew
    val stateLiveData: LiveData<TTSBookState> get() = _stateLiveData

    fun initData(
        bookUrl: String?,
        chapterIndex: Int,
        chapterPos: Int,
        play: Boolean?,
        intentExtras: Bundle?
    ) {
        execute {
            // A null or empty URL and an unknown book both show the same toast and return, so no
            // LiveData is posted at all.
            if (bookUrl.isNullOrEmpty()) {
                CustomToast.showToast(R.string.reader_no_book)
                return@execute
            }
            val book = appDb.bookDao.getBook(bookUrl)
            if (book == null) {
                CustomToast.showToast(R.string.reader_no_book)
                return@execute
            }

            // When the beta feature is off, a null list makes initConfig fall back to the local
            // system voice name.
            val ttsResponses = if (TTSManager.enableBetaTTSBusiness()) {
                initTTSBusiness()
            } else {
                null
            }
            // Runs after the voice list is fetched, because the displayed voice name is looked up
            // in that list.
            initConfig(ttsResponses)

            initBook(book)

            initPlay(chapterIndex, chapterPos, play, intentExtras)
        }
    }

    fun initConfig(readConfigVoiceResponses: List<ReadConfigVoiceResponse>?) {
        _configSpeechRateIndex.postValue(AppConfig.ttsSpeechRateIndex)
        // Matches the saved voice id against fontName. For example, a match whose desc is null
        // still falls back to the local system voice name.
        val voiceConfig = readConfigVoiceResponses?.find { it.fontName == AppConfig.ttsVoice }
        _configVoiceName.postValue(
            if (voiceConfig != null) {
                voiceConfig.desc ?: TTSManager.getLocalSystemVoiceName()
            } else {
                TTSManager.getLocalSystemVoiceName()
            }
        )
        _configVoiceNew.postValue(TTSManager.isShowReaderTTSVoice())
    }

    /**
     * The steps run in this order: the license is granted first, then the config is initialised,
     * and only then is the voice list requested.
     */
    suspend fun initTTSBusiness(): List<ReadConfigVoiceResponse> {
        // grant TTS license
        TTSManager.initTTSLicense()
        // init TTS config
        TTSManager.initTTSConfig()
        // init available voice config
        return TTSManager.getValidTTSVoiceList()
    }

    fun initBook(book: Book) {
        _bookInfoLiveData.postValue(BookInfo(book.coverUrl, book.name, book.author))
    }

    fun initPlay(
        chapterIndex: Int,
        chapterPos: Int,
        play: Boolean?,
        intentExtras: Bundle?
    ) {
        // load currentPlay
        if (!TTSHelper.isRun && chapterIndex >= 0 && chapterPos >= 0) {
            loadPlayChapter(false, chapterIndex, chapterPos)
        }
        // read aloud
        if (play == true) {
            TTSHelper.play(context, intentExtras, true, chapterIndex, chapterPos)
        }
    }

    fun loadPlay() {
        // A null run state leaves the previous state untouched.
        TTSHelper.getRunState()?.let {
            _stateLiveData.value = it
        }
    }

    fun loadPlayChapter(
        isPlaying: Boolean,
        chapterIndex: Int,
        chapterPos: Int
    ) {
        // If the chapter cannot be loaded, TTSBookState(false) is posted instead of chapter
        // details.
        val textChapter = ReadBook.loadChapter(chapterIndex)
        if (textChapter != null) {
            val bookState = TTSBookState(
                true, isPlaying, chapterIndex, chapterPos, textChapter.chapterDisplayTitle
            )
            _stateLiveData.postValue(bookState)
        } else {
            val bookState = TTSBookState(false)
            _stateLiveData.postValue(bookState)
        }
    }

    override fun onCleared() {
        super.onCleared()
        TraceUtil.trace("ReaderTTSViewModel onCleared")
    }

    data class BookInfo(val bookCover: String?, val bookName: String, val bookAuthor: String)

    // region launch button

    fun pause(context: Context) {
        if (TTSHelper.isRun) {
            TTSHelper.pause(context)
        }
    }

    fun play(
        context: Context, intentExtras: Bundle?,
        chapterIndex: Int, chapterPos: Int
    ) {
        // There are three cases. If nothing is running, playback starts at the given position. If
        // it is running but paused, it resumes. If it is already playing, the call does nothing.
        if (!TTSHelper.isRun) {
            TTSHelper.play(context, intentExtras, true, chapterIndex, chapterPos)
        } else if (!TTSHelper.isPlay) {
            TTSHelper.resume(context)
        }
    }

    fun updateReadAloudState(playStatus: PlayStatus) {
        _stateLiveData.value = TTSBookState(
            true,
            playStatus is PlayStatus.Play,
            (playStatus).chapterIndex,
            (playStatus).chapterPos,
            (playStatus).chapterTitle
        )
    }

    fun playChapter(context: Context, intentExtras: Bundle?, chapterIndex: Int) {
        // Always starts from position 0 of the chosen chapter.
        TTSHelper.play(context, intentExtras, true, chapterIndex, 0)
    }

    // endregion

    // region voice settings

    fun checkNeedBetaTips(): Boolean {
        return TTSManager.checkNeedBetaTips()
    }

    fun updateBetaTips(noMoreHint: Boolean) {
        // Passing false leaves the stored tip time unchanged.
        if (noMoreHint) {
            TTSManager.updateReaderTTSBetaTipsTime()
        }
    }

    fun reloadTTSBusiness() {
        viewModelScope.launch {
            // The returned voice list is discarded, so configVoiceName is not refreshed here.
            initTTSBusiness()
        }
    }

    fun checkTTSBusinessValid(): Boolean {
        return TTSManager.checkTTSLicenseValid()
    }

    fun updateTTSSpeechRate(context: Context, speedIndex: Int) {
        // The rate is persisted before the running service is asked to update.
        AppConfig.ttsSpeechRateIndex = speedIndex
        _configSpeechRateIndex.postValue(speedIndex)
        // update read aloud speech rate
        TTSHelper.upTTSSpeechRate(context)
    }

    fun updateTTSVoice(
        context: Context,
        intentExtras: Bundle?,
        ttsEngine: String,
        voiceId: String,
        voiceName: String
    ) {
        // Engine and voice are saved before any service is contacted. An engine string other than
        // "local" or "system" only updates the settings and the name.
        AppConfig.ttsEngine = ttsEngine
        AppConfig.ttsVoice = voiceId
        _configVoiceName.postValue(voiceName)
        // update read aloud voice
        if (ttsEngine == "local") {
            // local
            if (TTSLocalReadAloudService.isRun) {
                // If the matching service is running, its voice is updated in place. Otherwise
                // switchPlay receives the class of the other service, the one currently running.
                TTSHelper.upTTSVoice(context, TTSLocalReadAloudService::class.java)
            } else if (TTSSystemReadAloudService.isRun) {
                TTSHelper.switchPlay(context, TTSSystemReadAloudService::class.java, intentExtras)
            }
        } else if (ttsEngine == "system") {
            // system
            if (TTSSystemReadAloudService.isRun) {
                TTSHelper.upTTSVoice(context, TTSSystemReadAloudService::class.java)
            } else if (TTSLocalReadAloudService.isRun) {
                TTSHelper.switchPlay(context, TTSLocalReadAloudService::class.java, intentExtras)
            }
        }
    }

    fun consumeVoiceGuide() {
        // Acts only while the flag is true, and then clears it, so the guide is consumed once per
        // true value.
        if (configVoiceNew.value == true) {
            TTSManager.consumeReaderTTSConfigVoice()
            _configVoiceNew.postValue(false)
        }
    }

    // endregion
}
