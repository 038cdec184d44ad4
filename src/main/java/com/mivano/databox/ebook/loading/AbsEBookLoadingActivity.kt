/*
 * Routes a local book file to the right viewer. PDFs go straight to the PDF viewer. Other formats
 * go through the view model's prepare step and then its open step, and a successful open launches
 * the reader. Each success path starts the next activity and then finishes this one, so the
 * loading screen does not stay in the back stack. Any failure shows a toast and finishes.
 */
package com.mivano.databox.ebook.loading

import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.pdf.PdfViewerActivity
import com.mivano.databox.ebook.reader.ReaderActivity
import com.mivano.databox.ebook.util.isPDFFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.Job
import java.io.File
import java.security.InvalidParameterException

open class AbsEBookLoadingActivity: BaseActivity() {
    val eBookLoadingViewModel by viewModels<EBookLoadingViewModel>()
    private val _isPreparingLiveData = MutableLiveData(false)
    val isPreparingLiveData: LiveData<Boolean> get() = _isPreparingLiveData

    /**
     * The PDF check runs first because PDFs skip the view model's prepare and open steps.
     */
    fun openLocalFile(localFile: File, fileObject: FileObject) {
        if (fileObject.isPDFFile()) {
            openPDFBook(localFile, fileObject)
            return
        }
        prepareBook(localFile, fileObject)
    }

    fun prepareBook(localFile: File, fileObject: FileObject) {
        // postValue lets this be called off the main thread, and observers see true once the main
        // thread handles the update.
        _isPreparingLiveData.postValue(true)
        eBookLoadingViewModel.prepareBook(fileObject, localFile) { file, error ->
            if (file == null) {
                // A null file with no error still ends the screen, using InvalidParameterException
                // as the cause for the toast text.
                finishWithException(fileObject, error ?: InvalidParameterException())
            } else {
                openBook(file, fileObject)
            }
        }
    }

    /**
     * The file is passed as a URI string, since toUri on a File gives a file-scheme URI.
     */
    fun openPDFBook(localFile: File, fileObject: FileObject) {
        val localFilePath = localFile.toUri().toString()
        PdfViewerActivity.launch(this, localFilePath, fileObject)
        finish()
    }

    /**
     * The view model's Job is returned so a caller can cancel the open, and only book.bookUrl is
     * passed on to the reader.
     */
    fun openBook(
        localFile: File,
        fileObject: FileObject
    ): Job = eBookLoadingViewModel.openBook(localFile, fileObject) { book, e ->
        if (book == null) {
            finishWithException(fileObject, e ?: InvalidParameterException())
        } else {
            ReaderActivity.launch(this@AbsEBookLoadingActivity, book.bookUrl, fileObject)
            finish()
        }
    }


    /**
     * With a null fileObject no toast is shown, but the activity still finishes.
     */
    fun finishWithException(fileObject: FileObject?, exception: Throwable) {
        fileObject?.let {
            CustomToast.showToast(BookExceptionHelper.makeToastText(this, exception, it))
        }
        finish()
    }

    /**
     * 加载电子书时禁用悬浮窗
     */
    override fun disableFloatingView(): Boolean {
        return true
    }
}
