package com.mivano.databox.ebook.reader

import android.app.Application
import android.os.Looper
import androidx.startup.InitializationProvider
import com.mivano.databox.ebook.loading.EBookLoadingViewModel
import com.mivano.databox.ebook.reader.player.AudioPlayer
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A local TXT book is prepared, imported and opened in the reader: its chapters are laid out into pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadBookViewModelTest {

    @Before
    fun setUp() {
        // As the platform starts the manifest's providers: androidx.startup runs AppContext.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // As the reader's page view reports its size.
        ChapterProvider.upViewSize(1080, 1920)
    }

    /** Waits (idling the main thread) until the background work the code started has delivered. */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Opens the text as the loading screen and then the reader do; returns the chapters' titles and the first one laid out. */
    private fun open(name: String, text: String): Pair<List<String>, TextChapter> {
        val app = RuntimeEnvironment.getApplication()
        val txt = File(app.cacheDir, name).apply { writeText(text) }
        val fileObject = FileObject("localFileDriveId", name, name, "text/plain", "root", "file", "txt")
        val loading = EBookLoadingViewModel()
        var epub: File? = null
        loading.prepareBook(fileObject, txt) { file, error -> epub = file ?: throw AssertionError(error) }
        await { epub }
        var bookUrl: String? = null
        loading.openBook(epub!!, fileObject) { book, error -> bookUrl = book?.bookUrl ?: throw AssertionError(error) }
        await { bookUrl }
        ReadBookViewModel(app).initData(bookUrl, true)
        val chapter = await { ReadBook.curTextChapter?.takeIf { it.chapter.bookUrl == bookUrl } }
        val titles = (0 until ReadBook.chapterSize).map { appDb.bookChapterDao.getChapter(bookUrl!!, it)!!.title }
        return titles to chapter
    }

    private fun TextChapter.firstPageText() = getPage(0)!!.lines.joinToString("|") { it.text }

    @Test
    fun eachHeadingOpensAChapterLaidOutWithItsTitleAndText() {
        val (titles, first) = open("two.txt", "开篇的话。\n第一章 山\n山中有树。\n第二章 水\n水里有鱼。\n")
        assertEquals(listOf("前言", "第一章 山", "第二章 水"), titles)
        assertEquals(0, first.position)
        assertEquals("前言|开篇的话。", first.firstPageText())
        assertEquals("第一章 山|第一章 山|山中有树。", ReadBook.loadChapter(1)!!.firstPageText())
        assertEquals("第二章 水|第二章 水|水里有鱼。", ReadBook.loadChapter(2)!!.firstPageText())
    }

    @Test
    fun turningBackAndForwardBeforeAChapterLoadsOpensTheNextAtItsStart() {
        open("long.txt", "第一章 山\n山中有树。\n第二章 水\n" + "水里有鱼。\n".repeat(400) + "第三章 风\n风吹过林。\n")
        // From the catalogue to the long chapter, back a page and on again, before the chapters are read.
        ReadBook.openChapter(2)
        ReadBook.moveToPrevChapter(true)
        ReadBook.moveToNextChapter(true)
        val chapter = await { ReadBook.curTextChapter?.takeIf { it.position == 2 } }
        assertTrue(chapter.pageSize > 1)
        assertEquals(0, ReadBook.durChapterPos)
    }

    @Test
    fun readingAloudPlaysOnAfterTheVoiceChangesTheSampleRate() {
        val ended = CountDownLatch(1)
        val player = AudioPlayer(object : AudioPlayer.AudioPlayerCallback {
            override fun playStart() {}
            override fun playEnd() = ended.countDown()
        })
        player.play()
        // A voice of another rate: the track is rebuilt and the worker ends.
        player.setSampleRate(16000)
        while (Thread.getAllStackTraces().keys.any { it.name == "TTS-Player-Thread" }) Thread.sleep(10)
        player.play()
        player.setAudioData(ByteArray(320))
        player.updateFinishSend(true)
        assertTrue(ended.await(30, TimeUnit.SECONDS))
        player.release()
    }
}
