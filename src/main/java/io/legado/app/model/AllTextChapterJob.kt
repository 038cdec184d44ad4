/*
 * Starts the page-count pass for the current book: stale jobs are cancelled and a fresh shared
 * page map is installed on ReadBook. Then it launches either one over-size job, or one job per
 * range returned by buildChunkList, and each job logs its own failure.
 */
package io.legado.app.model

import io.legado.app.data.appDb
import io.legado.app.data.entities.BookChapterPage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * @param resetPageOffset 是否重新计算页面位置
 */
suspend fun CoroutineScope.runAllTextChapterJob(resetPageOffset: Boolean) {
    if (resetPageOffset) {
        ReadBook.resetPageData()
    }
    val book = ReadBook.book ?: return
    // There is nothing to rebuild, so report the total page count that is already known.
    if (ReadBook.isDoneChapter) {
        ReadBook.callBack?.loadChapterDone(ReadBook.totalPageSize.get())
        return
    }
    // The cancellable delay and ensureActive let a newer call cancel this one before it resets
    // shared state.
    delay(100)
    ensureActive()
    ReadBook.allTextChapterStartTime = System.currentTimeMillis()
    val allTextChapterJobs = ReadBook.allTextChapterJobs
    allTextChapterJobs.forEach { it.cancel() }
    allTextChapterJobs.clear()
    // Empty the previous map so that partial results from cancelled jobs are discarded.
    ReadBook.allChapterPageMapCompute?.clear()
    val allChapterPageMapCompute = ConcurrentHashMap<Int, BookChapterPage>()
    ReadBook.allChapterPageMapCompute = allChapterPageMapCompute

    if (resetPageOffset) {
        //需要重新计算页面信息，那就需要根据配置重新进行心排版，删除数据库缓存的相关信息
        appDb.bookChapterPageCacheDao.deleteByBook(book.bookUrl)
    }

    if (ReadBook.isOverSizeChapter) {
        val job = ReadBook.buildOverSizeChapterJob(book).onError {
            allTextChapterOverSizeError(it)
        }.job
        ReadBook.allTextChapterJobs.add(job)
    } else {
        ReadBook.buildChunkList(ReadBook.chapterSize, 10).forEach { range ->
            val job = ReadBook.buildTextChapterJob(book, range, allChapterPageMapCompute).onError {
                textChapterJobError(range, it)
            }.job
            ReadBook.allTextChapterJobs.add(job)
        }
    }
}
