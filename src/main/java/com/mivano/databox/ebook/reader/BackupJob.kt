/*
 * Waits five minutes, then saves the currently open book, if any, by calling its update.
 */
package com.mivano.databox.ebook.reader

import io.legado.app.help.book.update
import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.runBackupJob() {
    delay(5 * 60 * 1000L)
    ReadBook.book?.let {
        // Stops here if the scope was cancelled during the delay, so a cancelled job never saves.
        ensureActive()
        it.update()
    }
}
