/*
 * Handles books flagged as over-size without laying chapters out: it records one BookChapterPage
 * per stored chapter, marked OVER_SIZE_SECTIONS. The list is cached in the database as JSON and
 * published to ReadBook. The total page count is then set to the chapter count before the callback
 * is told that loading finished.
 */
package io.legado.app.model

import io.legado.app.data.appDb
import io.legado.app.data.entities.BooKChapterPageCache
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapterPage
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.utils.GSON
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runOverSizeChapterJob(book: Book) {
    ReadBook.callBack?.updateChapterProgressLoading(0)
    val chapterSize = ReadBook.chapterSize
    val allChapterPageList = ArrayList<BookChapterPage>()
    appDb.bookChapterDao.getChapterList(book.bookUrl).forEach { chapter ->
        allChapterPageList.add(
            BookChapterPage(
                chapter.index,
                chapter.href,
                chapter.getDisplayTitle(book.name),
                BookChapterPage.OVER_SIZE_SECTIONS
            )
        )
    }
    //保存到数据库
    val cacheKey = ReadBookConfig.getPageKey("MAX_CHAPTER_PAGE")
    val cache = BooKChapterPageCache(cacheKey, book.bookUrl, chapterSize)
    cache.putVariable("pageCache", GSON.toJson(allChapterPageList))
    appDb.bookChapterPageCacheDao.insert(cache)
    ReadBook.allChapterPageList = allChapterPageList
    ReadBook.totalPageSize.set(chapterSize)
    ReadBook.callBack?.loadChapterDone(
        chapterSize,
        if (ReadBook.allTextChapterStartTime > 0) {
            System.currentTimeMillis() - ReadBook.allTextChapterStartTime
        } else {
            null
        }
    )
}
