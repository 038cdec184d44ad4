package io.legado.app.model

import android.os.SystemClock
import io.legado.app.data.appDb
import io.legado.app.data.entities.BooKChapterPageCache
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookChapterPage
import io.legado.app.help.book.BookHelp
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import io.legado.app.utils.GSON
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The book being read: which chapter and where in it, the laid-out current chapter and its
 * neighbours, and the page counts of all chapters (counted in the background) that the book's
 * page progress is worked out from.
 */
object ReadBook : CoroutineScope by MainScope() {

    /** Books with more chapters than this are not counted page by page: a chapter counts as one page. */
    private const val OVER_SIZE_CHAPTERS = 3000

    var book: Book? = null
    var callBack: CallBack? = null
    var chapterSize = 0
    var simulatedChapterSize = 0
    var durChapterIndex = 0
    var durChapterPos = 0
    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null
    var msg: String? = null
    var readStartTime: Long = System.currentTimeMillis()
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val totalPageSize = AtomicInteger(0)
    var allChapterPageList: List<BookChapterPage> = emptyList()
    var allChapterPageMapCompute: ConcurrentHashMap<Int, BookChapterPage>? = null
    val allTextChapterJobs = CopyOnWriteArrayList<Job>()
    var allTextChapterStartTime = 0L
    private var prepareTime = 0L
    /** The chapter being loaded opens at its last page (turning back into it). */
    private var toLastPage = false
    private var firstOpen = false

    val isOverSizeChapter: Boolean get() = chapterSize > OVER_SIZE_CHAPTERS

    /** The page counts of all chapters are known. */
    val isDoneChapter: Boolean get() = allChapterPageList.isNotEmpty() && totalPageSize.get() > 0

    val durPageIndex: Int
        get() = curTextChapter?.getPageIndexByCharIndex(durChapterPos) ?: 0

    fun register(cb: CallBack) {
        callBack = cb
    }

    fun unregister(cb: CallBack) {
        if (callBack === cb) callBack = null
        allTextChapterJobs.forEach { it.cancel() }
        allTextChapterJobs.clear()
    }

    /** A book is about to be opened: its load time counts from here. */
    fun prepareBook() {
        prepareTime = SystemClock.elapsedRealtime()
    }

    fun resetData(book: Book) {
        this.book = book
        chapterSize = appDb.bookChapterDao.getChapterCount(book.bookUrl)
        simulatedChapterSize = book.totalChapterNum.coerceAtLeast(chapterSize)
        durChapterIndex = book.durChapterIndex
        durChapterPos = book.durChapterPos
        toLastPage = false
        msg = null
        firstOpen = appDb.bookChapterPageCacheDao.getChapterPageCache(book.bookUrl, pageCacheKey()) == null
        clearTextChapter()
        resetPageData()
        callBack?.upMenuView()
        callBack?.upPageAnim()
    }

    fun upData(book: Book) {
        this.book = book
        chapterSize = appDb.bookChapterDao.getChapterCount(book.bookUrl)
        simulatedChapterSize = book.totalChapterNum.coerceAtLeast(chapterSize)
        if (durChapterIndex != book.durChapterIndex || durChapterPos != book.durChapterPos) {
            durChapterIndex = book.durChapterIndex
            durChapterPos = book.durChapterPos
            toLastPage = false
            clearTextChapter()
        }
        callBack?.upMenuView()
    }

    fun upMsg(msg: String?) {
        if (this.msg != msg) {
            this.msg = msg
            callBack?.upContent()
        }
    }

    fun resetPageData() {
        totalPageSize.set(0)
        allChapterPageList = emptyList()
        allChapterPageMapCompute = null
    }

    fun clearTextChapter() {
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
    }

    fun clearAllTextChapter() {
        clearTextChapter()
    }

    /** Drops the current chapter's layout (and its neighbours' with clearNeighbors) so it is laid out again. */
    fun clearDurTextChapter(clearNeighbors: Boolean) {
        curTextChapter = null
        if (clearNeighbors) {
            prevTextChapter = null
            nextTextChapter = null
        }
    }

    /** Loads the current chapter (and its neighbours) and shows it. */
    fun loadDurChapterRelatedContent(
        resetPageOffset: Boolean,
        loadNeighbors: Boolean = true,
        success: (() -> Unit)? = null
    ) {
        loadContent(durChapterIndex, true, resetPageOffset, success)
        if (loadNeighbors) {
            loadContent(durChapterIndex + 1, false, false)
            loadContent(durChapterIndex - 1, false, false)
        }
    }

    /** Counts the pages of all chapters in the background, or takes them from the cache. */
    fun loadAllChapter() {
        val book = book ?: return
        if (!canLayout) return
        appDb.bookChapterPageCacheDao.getChapterPageCache(book.bookUrl, pageCacheKey())?.let { cache ->
            val list = cache.variable?.let {
                runCatching {
                    val map = GSON.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type)
                    GSON.fromJson<List<BookChapterPage>>(map["pageCache"], object : TypeToken<List<BookChapterPage>>() {}.type)
                }.getOrNull()
            }
            if (!list.isNullOrEmpty() && cache.totalPageSize > 0) {
                allChapterPageList = list
                totalPageSize.set(cache.totalPageSize)
            }
        }
        launch(Dispatchers.IO) { runAllTextChapterJob(false) }
    }

    /** The layout changed: lays out the current chapter again and counts all pages anew. */
    fun reloadAllChapterContent() {
        clearTextChapter()
        loadDurChapterRelatedContent(false)
        if (canLayout) launch(Dispatchers.IO) { runAllTextChapterJob(true) }
    }

    /** The page's size changed: the chapters are laid out again for it and their pages counted. */
    fun upPageSize() {
        if (book == null) return
        clearTextChapter()
        resetPageData()
        loadDurChapterRelatedContent(false)
        loadAllChapter()
    }

    fun buildTextChapterJob(
        book: Book,
        range: IntRange,
        compute: ConcurrentHashMap<Int, BookChapterPage>
    ): Coroutine<Unit> = Coroutine.async(this) { runTextChapterJob(range, compute, book) }

    fun buildOverSizeChapterJob(book: Book): Coroutine<Unit> =
        Coroutine.async(this) { runOverSizeChapterJob(book) }

    fun buildChunkList(size: Int, chunkSize: Int): List<IntRange> =
        (0 until size).chunked(chunkSize).map { it.first()..it.last() }

    /** Records a chapter's page count; once every chapter is counted, the book's pages are known and cached. */
    fun updateProgressBookTextChapter(compute: ConcurrentHashMap<Int, BookChapterPage>, textChapter: TextChapter) {
        compute[textChapter.position] = BookChapterPage(
            textChapter.position,
            textChapter.chapter.href,
            textChapter.chapterDisplayTitle,
            pageSize = textChapter.pageSize,
            pagePositions = textChapter.pages.map { it.chapterPosition }
        )
        if (compute !== allChapterPageMapCompute) return
        callBack?.updateChapterProgressLoading(compute.size * 100 / chapterSize.coerceAtLeast(1))
        if (compute.size < chapterSize) return
        val list = compute.values.sortedBy { it.index }
        val total = list.sumOf { it.pageSize }
        val book = book ?: return
        val cache = BooKChapterPageCache(pageCacheKey(), book.bookUrl, total)
        cache.putVariable("pageCache", GSON.toJson(list))
        appDb.bookChapterPageCacheDao.insert(cache)
        allChapterPageList = list
        totalPageSize.set(total)
        callBack?.loadChapterDone(
            total,
            if (allTextChapterStartTime > 0) System.currentTimeMillis() - allTextChapterStartTime else null
        )
    }

    /** Page counts hold for the text style and the page's size they were counted with. */
    private fun pageCacheKey() =
        ReadBookConfig.getPageKey("CHAPTER_PAGE") + "-${ChapterProvider.visibleWidth}x${ChapterProvider.visibleHeight}"

    /** The page's size is known: pages can be laid out. */
    private val canLayout: Boolean get() = ChapterProvider.visibleWidth > 0 && ChapterProvider.visibleHeight > 0

    /** The chapter laid out, if it is one of those in memory. */
    fun getTextChapter(index: Int): TextChapter? = listOfNotNull(curTextChapter, prevTextChapter, nextTextChapter)
        .firstOrNull { it.position == index }

    /** The chapter laid out: from memory or read and laid out now. */
    fun loadChapter(index: Int): TextChapter? {
        getTextChapter(index)?.let { return it }
        val book = book ?: return null
        val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, index) ?: return null
        val content = BookHelp.getContent(book, chapter) ?: return null
        return contentLoadFinish(book, chapter, content)
    }

    fun contentLoadFinish(book: Book, chapter: BookChapter, content: String): TextChapter {
        val bookmarks = appDb.bookmarkDao.getByBook(book.bookUrl)
        return ChapterProvider.getTextChapter(
            book, chapter, chapter.getDisplayTitle(book.name), content, chapterSize, bookmarks
        )
    }

    private fun loadContent(
        index: Int,
        upContent: Boolean,
        resetPageOffset: Boolean,
        success: (() -> Unit)? = null
    ) {
        if (index < 0 || index >= chapterSize) return
        val book = book ?: return
        if (!canLayout) return
        launch(Dispatchers.IO) {
            val textChapter = runCatching { loadChapter(index) }.getOrNull()
            launch(Dispatchers.Main) {
                if (book !== ReadBook.book || textChapter == null) {
                    if (index == durChapterIndex && upContent) {
                        toLastPage = false
                        upMsg("")
                    }
                    return@launch
                }
                when (index) {
                    durChapterIndex -> {
                        curTextChapter = textChapter
                        if (toLastPage) {
                            toLastPage = false
                            durChapterPos = textChapter.getPage(textChapter.lastIndex)?.chapterPosition ?: 0
                        }
                        if (upContent) callBack?.upContent(0, resetPageOffset, success) else success?.invoke()
                        callBack?.upMenuView()
                        callBack?.contentLoadFinish()
                    }
                    durChapterIndex - 1 -> {
                        prevTextChapter = textChapter
                        if (upContent) callBack?.upContent(-1, resetPageOffset)
                    }
                    durChapterIndex + 1 -> {
                        nextTextChapter = textChapter
                        if (upContent) callBack?.upContent(1, resetPageOffset)
                    }
                }
            }
        }
    }

    fun openChapter(index: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        if (index < 0 || index >= chapterSize) return
        if (index != durChapterIndex) clearTextChapter()
        toLastPage = false
        durChapterIndex = index
        this.durChapterPos = durChapterPos
        saveRead()
        loadDurChapterRelatedContent(false, true, success)
        callBack?.pageChanged()
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        if (durChapterIndex >= chapterSize - 1) return false
        toLastPage = false
        durChapterPos = 0
        durChapterIndex++
        prevTextChapter = curTextChapter
        curTextChapter = nextTextChapter
        nextTextChapter = null
        if (curTextChapter == null) {
            loadContent(durChapterIndex, upContent, false)
        } else if (upContent) {
            callBack?.upContent(resetPageOffset = false)
        }
        loadContent(durChapterIndex + 1, false, false)
        saveRead()
        callBack?.upMenuView()
        callBack?.pageChanged()
        return true
    }

    /** Goes to the chapter before: to its last page (toLast) or its start. */
    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        nextTextChapter = curTextChapter
        curTextChapter = prevTextChapter
        prevTextChapter = null
        durChapterPos = if (toLast) curTextChapter?.let { it.getPage(it.lastIndex)?.chapterPosition } ?: 0 else 0
        toLastPage = toLast && curTextChapter == null
        if (curTextChapter == null) {
            loadContent(durChapterIndex, upContent, false)
        } else if (upContent) {
            callBack?.upContent(resetPageOffset = false)
        }
        loadContent(durChapterIndex - 1, false, false)
        saveRead()
        callBack?.upMenuView()
        callBack?.pageChanged()
        return true
    }

    /** Turns to the page of the current chapter. */
    fun setPageIndex(index: Int) {
        durChapterPos = curTextChapter?.getPage(index)?.chapterPosition ?: 0
        saveRead()
        callBack?.pageChanged()
    }

    /** Stores where the reader stands in the book. */
    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = System.currentTimeMillis()
        executor.execute { appDb.bookDao.update(book) }
    }

    /** Once, after a book opened: whether it was laid out for the first time, and how long opening took (ms). */
    fun bookLoadDone(): Pair<Boolean, Long>? {
        if (prepareTime == 0L) return null
        val time = SystemClock.elapsedRealtime() - prepareTime
        prepareTime = 0L
        return firstOpen to time
    }

    /** The page's place among all pages of the book, once they are counted. */
    fun getPageProgress(textPage: TextPage): Int? {
        if (!isDoneChapter || textPage.isMsgPage) return null
        val before = allChapterPageList.filter { it.index < textPage.chapterIndex }.sumOf { pagesOf(it) }
        return before + textPage.index
    }

    private fun pagesOf(page: BookChapterPage): Int =
        if (page.sections.isNotEmpty()) page.sections.size else page.pageSize

    fun getProgress(textPage: TextPage): ReadBookProgress? {
        if (book == null || textPage.isMsgPage || chapterSize == 0) return null
        val chapterPercent = (textPage.index + 1).toFloat() / textPage.pageSize.coerceAtLeast(1)
        val pageIndex = getPageProgress(textPage)
        val total = totalPageSize.get()
        val bookProgress = if (pageIndex != null && total > 0) {
            (pageIndex + 1) * 100 / total
        } else {
            ((textPage.chapterIndex + chapterPercent) * 100 / chapterSize).toInt()
        }
        return ReadBookProgress(
            textPage.chapterIndex + 1,
            chapterPercent,
            (pageIndex ?: textPage.index) + 1,
            if (pageIndex != null) total else textPage.pageSize,
            bookProgress
        )
    }

    /** The chapter and the position in it where the book's page starts. */
    fun getTargetBookChapter(pageIndex: Int): Pair<Int, Int>? {
        var base = 0
        allChapterPageList.forEach {
            val size = pagesOf(it)
            if (pageIndex < base + size) {
                return it.index to (it.pagePositions.getOrNull(pageIndex - base) ?: 0)
            }
            base += size
        }
        return null
    }

    /** The page number out of all ("12/300") and the title of the chapter the page is in. */
    fun getTargetBookChapterTips(pageIndex: Int): Pair<String, String>? {
        var base = 0
        allChapterPageList.forEach {
            val size = pagesOf(it)
            if (pageIndex < base + size) {
                return "${pageIndex + 1}/${totalPageSize.get()}" to it.chapterTitle
            }
            base += size
        }
        return null
    }

    interface CallBack {
        fun upMenuView()

        fun contentLoadFinish()

        fun upContent(
            relativePosition: Int = 0,
            resetPageOffset: Boolean = true,
            success: (() -> Unit)? = null
        )

        fun upPageAnim(upRecorder: Boolean = false)

        fun notifyBookChanged()

        fun updateChapterProgressLoading(progress: Int)

        fun loadChapterDone(totalPageSize: Int, duration: Long? = null)

        fun pageChanged()

        fun onLayoutPageCompleted(index: Int, page: TextPage)
    }
}
