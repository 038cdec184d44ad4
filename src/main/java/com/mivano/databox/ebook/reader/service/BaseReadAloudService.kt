/*
 * Runs reading aloud as a foreground service. onStartCommand picks the work from the intent's
 * action. For "play" it switches ReadBook to the given book when the book differs, then calls
 * initPlay, which checks the chapter index, clears the last position and hands off to the
 * subclass's loadPlayProgress. loadChapter, loadParagraphsList and splitSentences turn a chapter
 * into sentences, each carrying its chapter offsets. Subclasses report progress through
 * updateReadAloudEvent, and each command ends by rebuilding the notification.
 */
package com.mivano.databox.ebook.reader.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.reader.PlayAloudStatus
import com.mivano.databox.ebook.reader.PlayStatus
import com.mivano.databox.ebook.reader.PlayTTSProgress
import com.mivano.databox.ebook.trace.ReaderServiceTraceControl
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter

/**
 * The read-aloud services' base: runs in the foreground with a notification (pause or resume,
 * stop), takes the play, pause, resume, stop, chapter, speed and voice commands, holds the audio
 * focus while playing, cuts a chapter into the sentences to speak and tells where speech is
 * ("aloud_state").
 */
abstract class BaseReadAloudService : Service(), AudioManager.OnAudioFocusChangeListener {

    /**
     * Created by the first "play" that carries a FileObject and kept for the service's life; later
     * plays do not replace it.
     */
    var readerTraceControl: ReaderServiceTraceControl? = null
    /**
     * The position sent by the previous updateReadAloudEvent; it is null after clearLastPlay, so
     * the first event of a chapter carries null.
     */
    private var lastAloudSpanChapterPos: Int? = null
    private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // buildNotification calls the abstract getCurrentChapterTitle and getCurrentIsPause, so a
        // subclass's overrides run before its own onCreate gets past super.onCreate.
        startForeground(NOTIFICATION_ID, buildNotification())
    }

    override fun onDestroy() {
        super.onDestroy()
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(this)
        // True also removes the notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action only refreshes the notification.
        when (intent?.action) {
            "play" -> {
                (intent.getSerializableExtra("key_file_object") as? FileObject)?.let {
                    if (readerTraceControl == null) {
                        readerTraceControl = ReaderServiceTraceControl(it).apply { onStart() }
                    }
                }
                intent.getStringExtra("key_book_url")?.let { bookUrl ->
                    if (ReadBook.book?.bookUrl != bookUrl) {
                        appDb.bookDao.getBook(bookUrl)?.let { ReadBook.resetData(it) }
                    }
                }
                // Missing extras give play true, chapter 0, position 0 and played index 0.
                initPlay(
                    intent.getBooleanExtra("key_play", true),
                    intent.getIntExtra("key_chapter_index", 0),
                    intent.getIntExtra("key_chapter_pos", 0),
                    intent.getIntExtra("key_played_index", 0)
                )
            }
            "pause" -> pauseReadAloud(true)
            "resume" -> resumeReadAloud()
            "stop" -> stopSelf()
            "prev" -> prevChapter()
            "next" -> nextChapter()
            "upTTSSpeechRate" -> upSpeechRate(true)
            "upTTSVoice" -> upVoice(true)
            "switchPlay" -> switchPlay(intent.extras)
        }
        // This refreshes the pause or resume button so it matches getCurrentIsPause after each
        // command.
        upNotification()
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    /** Starts speaking the chapter from the position (skipping the sentences already played); play false only loads it. */
    fun initPlay(play: Boolean, chapterIndex: Int, chapterPos: Int, playedIndex: Int = 0) {
        // For example, with chapterSize 10, index 10 or -1 stops the service instead of loading.
        if (chapterIndex < 0 || chapterIndex >= ReadBook.chapterSize) {
            stopSelf()
            return
        }
        // Clearing comes first, so the new chapter's first event does not carry the previous
        // chapter's position.
        clearLastPlay(chapterIndex)
        loadPlayProgress(chapterIndex, chapterPos, playedIndex)
        if (play) play()
        upNotification()
    }

    /** The chapter laid out, from the reader or read now. */
    fun loadChapter(chapterIndex: Int): TextChapter? = ReadBook.loadChapter(chapterIndex)

    /** The chapter's paragraphs from the one that holds the position on; the first starts at the position. */
    fun loadParagraphsList(textChapter: TextChapter, chapterPos: Int, chapterIndex: Int): List<PlayTTSProgress> {
        // Offsets count from the start of this content. For content "ab\ncd\n\nef" and chapterPos
        // 4: "ab" (0 to 2) ends before 4 and is dropped. "cd" (3 to 5) gives "d" from 4 to 5. The
        // blank paragraph is skipped. "ef" gives 7 to 9.
        val content = textChapter.getContent()
        val list = ArrayList<PlayTTSProgress>()
        var start = 0
        content.split('\n').forEach { paragraph ->
            val end = start + paragraph.length
            if (end > chapterPos && paragraph.isNotBlank()) {
                val from = chapterPos.coerceAtLeast(start)
                list.add(PlayTTSProgress(chapterIndex, from, end, content.substring(from, end)))
            }
            // The +1 steps over the '\n' that split removed.
            start = end + 1
        }
        return list
    }

    /** The paragraphs cut into sentences, each ending at its punctuation. */
    fun splitSentences(paragraphs: List<PlayTTSProgress>): List<PlayTTSProgress> {
        val list = ArrayList<PlayTTSProgress>()
        paragraphs.forEach { p ->
            var start = 0
            val text = p.text
            for (i in text.indices) {
                // An end mark closes a sentence and stays in it, and the last character closes the
                // rest. For "Hi! Ok?" with chapterPosStart 10, this gives "Hi!" at 10 to 13 and "
                // Ok?" at 13 to 17. "Ok?!" gives "Ok?" and "!".
                if (text[i] in SENTENCE_ENDS || i == text.lastIndex) {
                    val sentence = text.substring(start, i + 1)
                    if (sentence.isNotBlank()) {
                        list.add(PlayTTSProgress(p.chapterIndex, p.chapterPosStart + start, p.chapterPosStart + i + 1, sentence))
                    }
                    // Start moves on even when a blank piece is skipped, so offsets stay aligned.
                    start = i + 1
                }
            }
        }
        return list
    }

    /** Tells the reader where speech is; the position told before comes with it. */
    fun updateReadAloudEvent(status: PlayStatus) {
        // The post happens before the overwrite, so the event carries the previous position with
        // the new status.
        LiveEventBus.get<PlayAloudStatus>("aloud_state").post(PlayAloudStatus(status, lastAloudSpanChapterPos))
        lastAloudSpanChapterPos = status.chapterPos
        upNotification()
    }

    /** The play of the chapter before stops (chapterIndex: the chapter played next). */
    open fun clearLastPlay(chapterIndex: Int) {
        // An override that skips super keeps the old position, which then goes out with the next
        // event.
        lastAloudSpanChapterPos = null
    }

    /** Takes the audio focus; false where it is refused. */
    open fun play(): Boolean {
        // Permanent focus on the music stream through the deprecated call that takes no
        // AudioFocusRequest.
        @Suppress("DEPRECATION")
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * False keeps the focus request, which is how onAudioFocusChange pauses on a loss.
     */
    open fun pauseReadAloud(abandonFocus: Boolean) {
        if (abandonFocus) {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    open fun resumeReadAloud() {}

    override fun onAudioFocusChange(focusChange: Int) {
        // Ducking losses and focus gains are ignored, and a regained focus does not resume here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pauseReadAloud(false)
        }
    }

    abstract fun loadPlayProgress(chapterIndex: Int, chapterPos: Int, playedIndex: Int)

    abstract fun nextChapter()

    abstract fun prevChapter()

    abstract fun switchPlay(extras: Bundle?)

    abstract fun upSpeechRate(checkPlay: Boolean)

    abstract fun upVoice(checkPlay: Boolean)

    abstract fun getCurrentChapterTitle(): String?

    abstract fun getCurrentIsPause(): Boolean

    /**
     * A null intent leaves that notification button doing nothing.
     */
    abstract fun aloudServicePendingIntent(actionStr: String): PendingIntent?

    private fun buildNotification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_play_fill)
        .setContentTitle(getString(R.string.reader_read_aloud_channel))
        .setContentText(getCurrentChapterTitle().orEmpty())
        .setOngoing(true)
        .apply {
            // When paused, the first button resumes; when playing, it pauses.
            val paused = getCurrentIsPause()
            addAction(
                if (paused) R.drawable.ic_play_fill else R.drawable.ic_pause_fill,
                "",
                aloudServicePendingIntent(if (paused) "resume" else "pause")
            )
            addAction(android.R.drawable.ic_menu_close_clear_cancel, "", aloudServicePendingIntent("stop"))
        }
        .build()

    private fun upNotification() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Posting under the foreground notification's id replaces that notification rather than
        // adding one.
        manager.notify(NOTIFICATION_ID, buildNotification())
    }

    companion object {
        private const val CHANNEL_ID = "channel_read_aloud"
        private const val NOTIFICATION_ID = 1001
        /**
         * The ASCII '.' is not in the set, so text whose sentences end in periods splits only at
         * other marks or at paragraph ends.
         */
        private const val SENTENCE_ENDS = "。！？；!?;…"
    }
}
