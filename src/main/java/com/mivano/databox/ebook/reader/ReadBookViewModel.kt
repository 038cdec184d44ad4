/*
 * Prepares a book for reading and relays the reader's bookmark and progress changes to remote
 * storage. initData looks the book up in the local database and hands it to initBook. initBook
 * applies an explicit chapter position or newer remote progress, then resets or refreshes the
 * shared ReadBook state. It then checks the local file, rebuilds the catalog and chapters when
 * needed, loads the current chapter and may jump to a saved percentage. Errors go both to
 * errorLiveData and to ReadBook's message. Bookmark and progress calls need a book, drive id and
 * file id, and run in viewModelScope.
 */
package com.mivano.databox.ebook.reader

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.EReaderManager
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.idl.model.BookProgress
import com.mivano.databox.ebook.util.mapToBookProgress
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.base.BaseViewModel
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookCatalog
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.book.BookHelp
import io.legado.app.help.book.isLocal
import io.legado.app.help.book.isLocalModified
import io.legado.app.help.config.AppConfig
import io.legado.app.model.ReadBook
import io.legado.app.model.ReadBookProgress
import io.legado.app.model.localBook.LocalBook
import io.legado.app.ui.book.read.page.entities.TextMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

class ReadBookViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val TAG = "ReadBookViewModel"
    }

    /**
     * Set to true by initBook once ReadBook has been reset or updated, even if the file check or
     * catalog load then fails; the shown code never sets it back to false.
     */
    var isInitFinish = false
    /**
     * Receives only non-null errors from upMsg, through postValue, so it can be fed from inside
     * the execute block.
     */
    val errorLiveData = MutableLiveData<RuntimeException?>()

    init {
        AppConfig.detectClickArea()
    }

    /**
     * 初始化数据,书籍,章节
     */
    fun initData(
        bookUrl: String?,
        needClearLastChapter: Boolean,
        chapterIndex: Int = -1,
        chapterPos: Int = -1,
        fileObject: FileObject? = null,
        success: (() -> Unit)? = null
    ) {
        // A null or empty url and a book missing from the database both report the same no-book
        // error without throwing, so onSuccess still runs in those cases.
        execute {
            if (bookUrl.isNullOrEmpty()) {
                upMsg(BookExceptionHelper.PathEmptyException(context.getString(R.string.reader_no_book)))
            } else {
                val book = appDb.bookDao.getBook(bookUrl)
                if (book != null) {
                    initBook(
                        book,
                        needClearLastChapter,
                        chapterIndex,
                        chapterPos,
                        fileObject?.mapToBookProgress()
                    )
                } else {
                    upMsg(BookExceptionHelper.PathEmptyException(context.getString(R.string.reader_no_book)))
                }
            }
        }.onSuccess {
            success?.invoke()
        }.onError { e ->
            upMsg(BookExceptionHelper.InvalidParameterParseException("初始化失败\n" + e.localizedMessage))
            TraceUtil.error(TAG, "initData error", e)
        }.onFinally {
            // Runs after both success and failure, saving whatever state ReadBook holds at that
            // point.
            ReadBook.saveRead()
        }
    }

    /**
     * 更新错误消息
     */
    fun upMsg(error: RuntimeException?) {
        // A null error posts nothing, so observers keep the last error, but ReadBook's message is
        // still cleared.
        if (null != error) {
            errorLiveData.postValue(error)
        }
        ReadBook.upMsg(error?.localizedMessage)
    }

    fun initBook(
        book: Book,
        needClearLastChapter: Boolean,
        chapterIndex: Int = -1,
        chapterPos: Int = -1,
        bookProgress: BookProgress?
    ) {
        // Compared before book is changed; it decides between refreshing the current ReadBook
        // state and resetting it.
        val isSameBook = ReadBook.book?.bookUrl == book.bookUrl
        var targetChapterPercent: Float? = null
        // An explicit position wins over remote progress, and both values must be non-negative;
        // the -1 defaults skip this branch.
        if (chapterIndex >= 0 && chapterPos >= 0) {
            book.durChapterIndex = chapterIndex
            book.durChapterPos = chapterPos
        } else if (bookProgress != null) {
            val updateTime = EReaderManager.getSafeProgressTime(bookProgress.updateTime)
            // Remote chapter numbers start at 1, so "3" becomes index 2; a missing number gives 0,
            // and "0" gives -1, which the next check rejects.
            val chapterNumber = bookProgress.chapterNumber?.toInt()?.minus(1) ?: 0
            // Remote progress is used only when its time is newer than the local durChapterTime;
            // the position restarts at 0 and the percentage is kept for after the chapter loads.
            if (updateTime > book.durChapterTime && chapterNumber >= 0) {
                book.durChapterIndex = chapterNumber
                book.durChapterPos = 0
                targetChapterPercent = bookProgress.chapterPercent
            }
        }
        if (isSameBook) {
            ReadBook.upData(book)
        } else {
            ReadBook.resetData(book)
            // Switching to a different book stops text-to-speech.
            TTSHelper.stop(AppContext.get())
        }
        isInitFinish = true
        // On failure, upMsg has already reported the error and the chapter is not loaded, although
        // ReadBook already holds the book.
        if (book.isLocal) { //本地书籍先检查文件是否存在
            val checkFlag = checkLocalBookFileExist(book)
            if (!checkFlag) {
                return
            }
        }
        // The catalog is rebuilt when no chapters are stored or the local file has changed; if the
        // rebuild fails, loading stops here.
        if ((appDb.bookChapterDao.getChapterCount(book.bookUrl) == 0
                    || book.isLocalModified()) && !loadCatalogAndChapterAwait(book)
        ) {
            return
        }

        // Keeps the index inside the chapter list, e.g. index 12 with 10 chapters becomes 9.
        if (book.durChapterIndex > ReadBook.chapterSize - 1) {
            book.durChapterIndex = ReadBook.chapterSize - 1
        }
        upMsg(null)
        // ReadBook's own index is clamped separately, against the simulated chapter count.
        if (ReadBook.durChapterIndex > ReadBook.simulatedChapterSize - 1) {
            ReadBook.durChapterIndex = ReadBook.simulatedChapterSize - 1
        }
        if (needClearLastChapter) {
            ReadBook.clearAllTextChapter()
        }
        // The jump waits for this callback so that the chapter has been split into pages first.
        ReadBook.loadDurChapterRelatedContent(true) {
            tryOpenTargetChapterPercent(targetChapterPercent)
        }
        ReadBook.loadAllChapter()
    }

    fun tryOpenTargetChapterPercent(targetChapterPercent: Float?) {
        if (null == targetChapterPercent || targetChapterPercent < 0) {
            return
        }
        val textChapter = ReadBook.getTextChapter(ReadBook.durChapterIndex) ?: return
        // Treats the percentage as a fraction of the page count, rounded to the nearest page: 20
        // pages at 0.42 gives 8.4 + 0.5, so page 8.
        val pageIndex = (textChapter.pageSize * targetChapterPercent + 0.5).toInt()
        val page = textChapter.getPage(pageIndex)
        val targetPosition = page?.chapterPosition
        if (null == targetPosition) {
            return
        }
        ReadBook.openChapter(ReadBook.durChapterIndex, targetPosition)
    }

    /**
     * 检查本地书籍文件是否存在
     */
    fun checkLocalBookFileExist(book: Book): Boolean {
        // The stream is opened only to prove the file can be read, and is closed straight away.
        val stream: InputStream?
        try {
            stream = LocalBook.getBookInputStream(book)
        } catch (e: Throwable) {
            upMsg(BookExceptionHelper.InvalidParameterParseException("打开书籍失败: " + e.localizedMessage))
            return false
        }
        stream?.close()
        return true
    }

    /**
     * 加载书籍的目录和章节
     */
    fun loadCatalogAndChapterAwait(book: Book): Boolean {
        try {
            if (book.isLocal) {
                // Old caches go first; the catalog is stored before the chapters because the
                // chapter list is built from it. Non-local books return true without any change.
                BookHelp.clearCache(book)
                appDb.bookChapterPageCacheDao.deleteByBook(book.bookUrl)
                val cs = LocalBook.getCatalogList(book)
                appDb.bookCatalogDao.deleteByBook(book.bookUrl)
                appDb.bookCatalogDao.insert(*cs.toTypedArray())
                val cl = LocalBook.getChapterList(book, cs)
                book.latestChapterTime = System.currentTimeMillis()
                appDb.bookChapterDao.deleteByBook(book.bookUrl)
                appDb.bookChapterDao.insert(*cl.toTypedArray())
                appDb.bookDao.update(book)
                // chapterSize counts the real chapters, while simulatedChapterSize comes from the
                // book's total chapter count.
                ReadBook.chapterSize = cl.size
                ReadBook.simulatedChapterSize = book.totalChapterNum
                ReadBook.clearTextChapter()
            }
            return true
        } catch (e: Throwable) {
            TraceUtil.error(TAG, "loadCatalogAndChapterAwait error", e)
            upMsg(BookExceptionHelper.InvalidParameterParseException(e.localizedMessage))
            return false
        }
    }

    fun openChapter(bookCatalog: BookCatalog, success: (() -> Unit)? = null) {
        viewModelScope.launch {
            // The database lookup runs on the IO dispatcher, and the chapter is opened back in the
            // launching context.
            val chapter = withContext(Dispatchers.IO) {
                appDb.bookChapterDao.getChapter(bookCatalog.bookUrl, bookCatalog.href)
            }
            if (null == chapter) {
                return@launch
            }
            // A negative stored position is raised to 0.
            val chapterPosition = bookCatalog.chapterPos.coerceAtLeast(0)
            openChapter(chapter.index, chapterPosition, success)
        }
    }

    fun openChapter(chapterIndex: Int, durChapterPos: Int = 0, success: (() -> Unit)? = null) {
        ReadBook.openChapter(chapterIndex, durChapterPos, success)
    }

    /**
     * A book, drive id and file id are all required; if one is missing, a failure toast is shown
     * and no request is made.
     */
    fun createBookMarker(book: Book?, driveId: String?, fileId: String?, bookmark: Bookmark) {
        if (null == book
            || fileId.isNullOrEmpty()
            || driveId.isNullOrEmpty()
        ) {
            CustomToast.showToast(R.string.reader_bookmark_failed)
            return
        }
        viewModelScope.launch {
            val result = EReaderManager.createBookmark(book, driveId, fileId, bookmark)
            if (null != result) {
                // A list holding 7 is posted on the "upConfig" bus after a non-null result; the
                // delete and update methods do the same.
                val events = arrayListOf(7)
                LiveEventBus.get<ArrayList<Int>>("upConfig").post(events)
            }
        }
    }

    fun deleteBookMarker(
        book: Book?,
        driveId: String?,
        fileId: String?,
        markId: String,
        path: String
    ) {
        if (null == book
            || fileId.isNullOrEmpty()
            || driveId.isNullOrEmpty()
        ) {
            CustomToast.showToast(R.string.reader_bookmark_failed)
            return
        }
        viewModelScope.launch {
            val result = EReaderManager.deleteBookmark(book, driveId, fileId, markId, path)
            // Deletion returns a Boolean, so only true triggers the event.
            if (result) {
                val events = arrayListOf(7)
                LiveEventBus.get<ArrayList<Int>>("upConfig").post(events)
            }
        }
    }

    fun updateBookMark(
        book: Book?,
        driveId: String?,
        fileId: String?,
        mark: TextMark.TextMarkData.Dashed
    ) {
        if (null == book
            || fileId.isNullOrEmpty()
            || driveId.isNullOrEmpty()
        ) {
            CustomToast.showToast(R.string.reader_bookmark_failed)
            return
        }
        viewModelScope.launch {
            val result = EReaderManager.updateBookmark(book, driveId, fileId, mark)
            if (null != result) {
                val events = arrayListOf(7)
                LiveEventBus.get<ArrayList<Int>>("upConfig").post(events)
            }
        }
    }

    fun updateBookProgress(
        book: Book?,
        driveId: String?,
        fileId: String?,
        readBookProgress: ReadBookProgress
    ) {
        if (null == book
            || fileId.isNullOrEmpty()
            || driveId.isNullOrEmpty()
        ) {
            // Unlike the bookmark methods, a missing id skips the upload silently, without a
            // toast.
            return
        }
        viewModelScope.launch {
            // The book's durChapterTime is passed as a string, together with the reader's current
            // progress.
            val progress = BookProgress.build(book.durChapterTime.toString(), readBookProgress)
            EReaderManager.updateRemoteProgress(driveId, fileId, progress, progress.progress)
        }
    }
}
