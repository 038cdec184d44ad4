/*
 * Lays out one range of chapter indexes, feeding each result into the shared compute map. A
 * chapter that ReadBook already holds is used directly. Otherwise the chapter record and its
 * content are loaded and laid out, and indexes with no record or no content are skipped.
 */
package io.legado.app.model

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapterPage
import io.legado.app.help.book.BookHelp
import java.util.concurrent.ConcurrentHashMap
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.runTextChapterJob(
    intRange: IntRange,
    compute: ConcurrentHashMap<Int, BookChapterPage>,
    book: Book
) {
    for (index in intRange) {
        // Yields between chapters so a cancelled job stops promptly.
        delay(50)
        ensureActive()
        val textChapter = ReadBook.getTextChapter(index)
        if (textChapter != null) {
            ReadBook.updateProgressBookTextChapter(compute, textChapter)
        } else {
            appDb.bookChapterDao.getChapter(book.bookUrl, index)?.let { chapter ->
                BookHelp.getContent(book, chapter)?.let { content ->
                    ReadBook.updateProgressBookTextChapter(
                        compute,
                        ReadBook.contentLoadFinish(book, chapter, content)
                    )
                }
            }
        }
    }
}
