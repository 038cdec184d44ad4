package io.legado.app.help.book

import io.legado.app.data.entities.Book
import io.legado.app.data.appDb
import java.io.File

/** The book is a file on this device (every book the reader opens is). */
val Book.isLocal: Boolean
    get() = bookUrl.startsWith("/")

/** The book's file changed after its chapters were read from it. */
fun Book.isLocalModified(): Boolean = isLocal && File(bookUrl).lastModified() > latestChapterTime

/** Stores the book as it stands now. */
fun Book.update() = appDb.bookDao.update(this)
