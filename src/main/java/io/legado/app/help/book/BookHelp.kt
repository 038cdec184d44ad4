package io.legado.app.help.book

import com.mivano.databox.library.AppContext
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.model.localBook.LocalBook
import java.io.File

/**
 * Chapter texts, kept once read in the app's cache folder: one folder a book, one file a chapter.
 */
object BookHelp {

    private fun bookCacheDir(book: Book): File =
        File(AppContext.get().cacheDir, "book_cache/" + book.bookUrl.hashCode())

    fun getContent(book: Book, chapter: BookChapter): String? {
        val file = File(bookCacheDir(book), "${chapter.index}.txt")
        if (file.exists()) return file.readText()
        val content = LocalBook.getContent(book, chapter) ?: return null
        file.parentFile?.mkdirs()
        file.writeText(content)
        return content
    }

    fun clearCache(book: Book) {
        bookCacheDir(book).deleteRecursively()
    }
}
