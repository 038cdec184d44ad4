/*
 * Resolves which PDF to open and at which page, publishes it as a Result through LiveData, and
 * saves reading progress locally and remotely. initData must publish a successful Book first,
 * because reloadData and updateBookProgress both read the current LiveData value and do nothing
 * without one.
 */
package com.mivano.databox.ebook.pdf

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.EReaderManager
import com.mivano.databox.ebook.idl.model.BookProgress
import com.mivano.databox.ebook.util.mapToBookProgress
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.util.fileNameWithoutExtension
import kotlinx.coroutines.launch

class PdfViewModel : ViewModel() {
    /**
     * 当前阅读的书籍信息
     */
    data class Book(val bookUri: Uri, val bookName: String, val currentPage: Int)

    private val pdfBookData: MutableLiveData<Result<Book>> = MutableLiveData()
    val pdfBookLiveData: LiveData<Result<Book>>
        get() = pdfBookData

    /**
     * 初始化数据，查询本地缓存进度和服务端返回的进度，本地进度时间早于服务端时以服务端为准
     */
    fun initData(bookUrl: String?, fileObject: FileObject? = null) {
        pdfBookData.value = if (!bookUrl.isNullOrEmpty()) {
            val progress = if (fileObject == null) null else fileObject.mapToBookProgress()
            // The published page is zero-based, and a book with no mapped progress opens at 0.
            var currentPage = if (progress == null) 0 else {
                val remoteProgress = EReaderManager.getSafeProgressTime(progress.updateTime)
                val localProgress = PdfManager.getLocalProgress(bookUrl)
                val localPage = if (localProgress == null) {
                    progress.currentPageNumber
                } else {
                    val localTime = localProgress.first
                    // The remote page wins only when the local time is strictly older, so equal
                    // times keep the local page. For example, remote page 5 with an older local
                    // page 3 gives page 5, which becomes currentPage 4.
                    if (localTime < remoteProgress) {
                        progress.currentPageNumber
                    } else {
                        localProgress.second
                    }
                } ?: 1
                // Stored page numbers are one-based, so one is subtracted to convert to
                // zero-based.
                localPage - 1
            }
            Result.success(
                Book(
                    bookUri = Uri.parse(bookUrl),
                    bookName = fileObject?.fileNameWithoutExtension ?: "",
                    currentPage = currentPage,
                )
            )
        } else {
            Result.failure(BookExceptionHelper.PathEmptyException("book url is empty or null"))
        }
    }

    /**
     * 以新的页码重新发布当前书籍
     */
    fun reloadData(currentPage: Int) {
        // Nothing is republished when the last value is a failure or initData has not run.
        val book = pdfBookData.value?.getOrNull()
        if (book != null) {
            pdfBookData.value = Result.success(
                Book(
                    bookUri = book.bookUri,
                    bookName = book.bookName,
                    currentPage = currentPage,
                )
            )
        }
    }

    /**
     * 上传阅读进度，driveId、fileId任何一个为空都不进行上传，不影响现成的阅读，仅仅是上传阅读进度
     */
    fun updateBookProgress(driveId: String?, fileId: String?, currentPageNumber: Int, totalPage: Int) {
        if (fileId.isNullOrEmpty() || driveId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // The book is read when the coroutine runs, so no progress is saved if no successful
            // Book exists then.
            val book = pdfBookData.value?.getOrNull() ?: return@launch
            // The local write runs first, and its return value, as a string, is what
            // BookProgress.build receives before the remote upload.
            val updateLocalProgress = PdfManager.updateLocalProgress(book.bookUri.toString(), currentPageNumber)
            val bookProgress = BookProgress.build(updateLocalProgress.toString(), currentPageNumber, totalPage)
            EReaderManager.updateRemoteProgress(driveId, fileId, bookProgress, bookProgress.progress)
        }
    }
}
