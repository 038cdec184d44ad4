/*
 * Opens e-books and looks up and reports on their reader state. openEBook rejects unsupported
 * files with a toast and an error report. Otherwise it starts EBookLoadingActivity with the file
 * object as an intent extra. The getLocalBook overloads query the book DAO on the IO dispatcher,
 * for one key or for many. The report methods send failures both to the trace log and to real-time
 * reporting, and localDebug keeps its switch in preferences.
 */
package com.mivano.databox.ebook

import android.content.Context
import android.content.Intent
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.util.CommonUtils
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.ebook.loading.EBookLoadingActivity
import com.mivano.databox.ebook.util.isSupportedBookFormat
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import java.security.InvalidParameterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EBookManager {

    const val TAG = "EBookManager"

    const val READER_DEBUG_KEY = "reader_debug_key"

    // Persisted reader debug switch
    var localDebug: Boolean = PreferenceUtils.getBoolean(READER_DEBUG_KEY, false)
        set(value) {
            // Saving before assigning the field keeps the stored value in step, because the
            // property's starting value is read from preferences only once, when the object loads.
            PreferenceUtils.setBoolean(READER_DEBUG_KEY, value)
            field = value
        }

    /**
     * Logs under TAG and sends a reader exception report whose message is book_enter_failure, with
     * the error's stack text attached.
     */
    fun reportBookError(error: Throwable) {

        TraceUtil.error(TAG, " book_entry", error)

        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createReaderException(
                mapOf(
                    "message" to "book_enter_failure",
                    "stack" to CommonUtils.getStackMsg(error)
                )
            )
        )
    }

    /**
     * Takes the same path as reportBookError, but with read-aloud labels so the two kinds of
     * failure stay apart in reports.
     */
    fun reportTTSError(error: Throwable) {

        TraceUtil.error(TAG, " book_tts", error)

        HolmesUtil.realTimeReport(
            HolmesRealTimeReportInfo.createReaderException(
                mapOf(
                    "message" to "book_tts_failure",
                    "stack" to CommonUtils.getStackMsg(error)
                )
            )
        )
    }

    fun openEBook(context: Context, fileObject: FileObject? = null) {
        // A null fileObject skips this check, so the loading activity still starts and receives a
        // null extra.
        if (fileObject != null && !fileObject.isSupportedBookFormat()) {
            CustomToast.showToast(R.string.file_action_open_type_error)
            ExceptionUtil.report(
                InvalidParameterException(
                    "openEBook type is not supported, file: ${fileObject.name} "
                            + "fileSize:${fileObject.size}"
                )
            )
            return
        }

        val intent = Intent(context, EBookLoadingActivity::class.java)
        intent.putExtra("reading.ebook.fileobject", fileObject)
        context.startActivity(intent)
    }

    /**
     * Runs the lookup on the IO dispatcher, so a caller on the main thread only suspends; a null
     * from the DAO is returned as is.
     */
    suspend fun getLocalBook(fileKey: String): Book? {
        return withContext(Dispatchers.IO) {
            appDb.bookDao.getBookByFile(fileKey)
        }
    }

    suspend fun getLocalBook(fileKey: Array<String>): Map<String, Book>? {
        return withContext(Dispatchers.IO) {
            val bookList: List<Book>? = appDb.bookDao.getBookByFiles(fileKey)
            var map: MutableMap<String, Book>? = null
            // A null or empty result gives null rather than an empty map, so callers must handle
            // both.
            if (!bookList.isNullOrEmpty()) {
                map = HashMap()

                for (book in bookList) {
                    // Books without a fileKey are dropped, and if two books share a key the later
                    // one in the list wins. For example, keys [a, b] with rows only for a give
                    // {a=book}.
                    if (!book.fileKey.isNullOrEmpty()) {
                        map[book.fileKey!!] = book
                    }
                }
            }
            map
        }
    }


    // only for local file
    fun isLocalFile(driveId: String?): Boolean {
        // Only the exact literal matches; null or any other drive id gives false.
        return driveId == "localFileDriveId"
    }
}
