/*
 * Keeps reading progress and bookmarks for cloud-drive e-books in step with a remote service
 * through EBookService. Bookmark create, update and delete requests go to the service first. After
 * each one succeeds, the book's local bookmark rows are rebuilt from the full highlight list the
 * service returns. A shared per-file version map holds the latest version from list, create and
 * delete results, and every highlight request sends it. Books on local drives skip the progress
 * upload and the list refresh.
 */
package com.mivano.databox.ebook

import com.mivano.databox.ebook.event.BookUpdateEvent
import com.mivano.databox.ebook.idl.model.BookProgress
import com.mivano.databox.ebook.idl.model.LocatorModel
import com.mivano.databox.ebook.service.EBookService
import com.mivano.databox.ebook.service.idl.HighlightDeleteRequest
import com.mivano.databox.ebook.service.idl.HighlightListRequest
import com.mivano.databox.ebook.service.idl.HighlightRequest
import com.mivano.databox.ebook.service.idl.UpdateProgressRequest
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.util.RxBusUtil
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.entities.TextMark
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EReaderManager {

    /**
     * Latest highlight version per fileId, as reported by the service; a missing entry is sent as
     * 0. It is a ConcurrentHashMap, so the suspend functions here can read and write it without
     * extra locking.
     */
    @JvmField
    val fileVersionMap = ConcurrentHashMap<String,Int>()

    suspend fun updateRemoteProgress(
        driveId: String,
        fileId: String,
        bookProgress: BookProgress,
        progress: Int? = null
        ) {
        // Local-drive books have no remote progress, so nothing is sent and no update event fires.
        if (EBookManager.isLocalFile(driveId)){
            return
        }
        // The progress percent is clamped to 1..100 and null becomes 1; for example 150 is sent as
        // 100 and 0 as 1.
        val req = UpdateProgressRequest.create(
            driveId,
            fileId,
            bookProgress,
            progress?.correctProgressRange() ?: 1,
            null
        )
        EBookService.updateBookProgress(req).onSuccess {
            // Listeners are told about the update only on success; a failure is dropped silently.
            RxBusUtil.send(BookUpdateEvent())
        }
    }

    /**
     * Parses a time string to a Long. A decimal value is truncated through Double, so "1700.9"
     * gives 1700. Null, empty or unparsable input gives 0.
     */
    fun getSafeProgressTime(timeStr: String?): Long {
        return try {
            if (timeStr.isNullOrEmpty()) 0L
            else if (timeStr.contains(".")) timeStr.toDouble().toLong()
            else timeStr.toLong()
        } catch (e: Exception) {
            0L
        }
    }


    /**
     * Sends a new highlight with null id and path for the service to assign. The chapter number is
     * sent as chapterIndex + 1, so index 0 goes out as chapter 1. updateLocalBookmarks subtracts
     * the 1 again.
     */
    suspend fun createBookmark(book: Book, driveId: String, fileId:String, bookmark: Bookmark): Bookmark?{
        val req = HighlightRequest(
            null,
            null,
            LocatorModel().apply {
                uid = AccountModuleApi.instance.getUserId()
                title = bookmark.chapterName
                chapterIndex = bookmark.chapterIndex
                androidOffset = bookmark.chapterPos
                text = LocatorModel.Text().apply {
                    before = bookmark.localTextBefore
                    highlight = bookmark.localTextHighlight
                    after = bookmark.localTextAfter
                }
            },
            bookmark.bookText,
            bookmark.content ?: "",
            driveId,
            fileId,
            fileVersionMap[fileId] ?: 0,
            bookmark.chapterName,
            bookmark.chapterIndex + 1,
            0.0
        )
        EBookService.createHighlight2(req).onSuccess {
            // Server-assigned id, version and path are copied onto the caller's bookmark, and the
            // file version advances.
            bookmark.id =  it.id
            bookmark.version = it.version
            bookmark.path = it.path
            fileVersionMap[fileId] = it.version
        }.onFailure {
            // This return leaves createBookmark itself, so on failure no local refresh happens.
            return null
        }
        // The refresh replaces every local row for the book, so the stored copy is whatever the
        // service lists, not this object.
        updateLocalBookmarks(book, driveId, fileId)
        return bookmark
    }

    suspend fun deleteBookmark(book: Book, driveId: String, fileId:String, markId: String, path: String): Boolean{
        val req = HighlightDeleteRequest(
            id = markId,
            driveId = driveId,
            fileId = fileId,
            version = fileVersionMap[fileId] ?: 0,
            path = path
        )
        // The version from the delete result becomes the one sent by the next highlight request.
        EBookService.deleteHighlight(req).onSuccess {
            fileVersionMap[fileId] = it.version
        }.onFailure {
            return false
        }
        updateLocalBookmarks(book, driveId, fileId)
        return true
    }

    suspend fun updateBookmark(book: Book, driveId: String, fileId:String, mark: TextMark.TextMarkData.Dashed): Bookmark? {
        // The mark id is looked up in the local database; an unknown id returns null before any
        // request is made.
        val bookmark = withContext(Dispatchers.IO) { appDb.bookmarkDao.getById(mark.id) } ?: return null
        bookmark.content = mark.comment
        // Reusing the existing id and path makes this an edit of that highlight; only the comment
        // has changed.
        val req = HighlightRequest(
            bookmark.id,
            bookmark.path,
            LocatorModel().apply {
                uid = AccountModuleApi.instance.getUserId()
                title = bookmark.chapterName
                chapterIndex = bookmark.chapterIndex
                androidOffset = bookmark.chapterPos
                text = LocatorModel.Text().apply {
                    before = bookmark.localTextBefore
                    highlight = bookmark.localTextHighlight
                    after = bookmark.localTextAfter
                }
            },
            bookmark.bookText,
            bookmark.content ?: "",
            driveId,
            fileId,
            fileVersionMap[fileId] ?: 0,
            bookmark.chapterName,
            bookmark.chapterIndex + 1,
            0.0
        )
        // No version is stored from this result; the refresh that follows sets the file version
        // from the list.
        EBookService.updateHighlight2(req).onFailure {
            return null
        }
        updateLocalBookmarks(book, driveId, fileId)
        return bookmark
    }

    suspend fun updateLocalBookmarks(book: Book, driveId: String, fileId: String){
        if (EBookManager.isLocalFile(driveId)){
            return
        }
        val req = HighlightListRequest(driveId,fileId)
        EBookService.listHighlight(req).onSuccess {result ->
            val version = result?.version
            val highlights = result?.highlights
            // A missing version resets the file to 0.
            fileVersionMap[fileId] = version ?: 0
            withContext(Dispatchers.IO) {
                // Old rows are read before the delete so their chapterPos can stand in when the
                // service gives no androidOffset.
                val localBookmarks = appDb.bookmarkDao.getByBook(book.bookUrl)
                val localIds = HashMap<String, Bookmark> ().apply { localBookmarks.forEach { it ->put(it.id,it) } }
                appDb.bookmarkDao.deleteByBookUrl(book.bookUrl)
                val bookmarks = highlights?.mapNotNull {highlight->
                    val locator = highlight.locator
                    val textBefore = locator.text?.before
                    val textAfter = locator.text?.after
                    val textHighlight = locator.text?.highlight
                    // A highlight with no quote or missing context text is skipped. Because all
                    // rows were already deleted, it disappears locally.
                    if (highlight.quote == null || textBefore.isNullOrEmpty() || textAfter.isNullOrEmpty() || textHighlight.isNullOrEmpty()){
                        return@mapNotNull null
                    }
                    // chapterPos comes from the service offset first, then the earlier local row
                    // with the same id, else -1.
                    Bookmark(
                        id = highlight.id,
                        bookUrl = book.bookUrl,
                        bookName = book.name,
                        bookAuthor = book.author,
                        chapterIndex = highlight.chapterNumber - 1,
                        chapterPos = locator.androidOffset ?: (localIds.get(highlight.id)?.chapterPos ?: -1),
                        chapterName = highlight.chapterTitle ?:"",
                        bookText = highlight.quote ?: "",
                        content = highlight.comment,
                        version = highlight.version ?: 0,
                        path = highlight.path ?: "",
                        localTextBefore = textBefore,
                        localTextHighlight = textHighlight,
                        localTextAfter = textAfter
                        )
                }
                // If the list is null or empty, the book is left with no bookmarks.
                if (!bookmarks.isNullOrEmpty()) {
                    appDb.bookmarkDao.insert(*bookmarks.toTypedArray())
                }
            }
        }
    }

    suspend fun updateBookConfig() {
        withContext(Dispatchers.IO) {
            // The page cache is cleared only when the reading config reports that it needs
            // clearing.
            if (ReadBookConfig.checkNeedClear()) {
                appDb.bookChapterPageCacheDao.deleteAll()
            }
        }
    }

    /**
     * Keeps an uploaded progress percent within 1..100.
     */
    fun Int.correctProgressRange(): Int{
        return this.coerceIn(1,100)
    }


}
