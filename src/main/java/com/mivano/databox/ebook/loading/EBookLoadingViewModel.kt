/*
 * Drives the loading step for opening an ebook. prepareBook converts a TXT file, or checks any
 * other file, on the IO dispatcher, and openBook then splits that file and imports it as a Book.
 * Each step hands its result or error to a callback. Both steps write to the shared prepareProcess
 * state, and a repeating ticker copies that state into countDownLive, so observers see it only on
 * each tick. The expected order is prepareBook first, then openBook with the file it returns.
 */
package com.mivano.databox.ebook.loading

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.ebook.EReaderManager
import com.mivano.databox.ebook.util.EBookParser
import com.mivano.databox.ebook.util.isTXTFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.model.localBook.LocalBook
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EBookLoadingViewModel : ViewModel() {

    /**
     * Written after each withContext returns, on the viewModelScope dispatcher, and read by the
     * ticker. A change reaches countDownLive only at the next tick.
     */
    var prepareProcess: Event = Event.NotStart
    /**
     * Seeded with the initial state so observers get a value as soon as they subscribe.
     */
    private val _countDownLive = MutableLiveData<Event>(prepareProcess)
    val countDownLive: LiveData<Event> = _countDownLive

    // Publishes the current prepare state every 10 seconds until the book is opened
    private val job: Job = tickerFlow(10L, TimeUnit.SECONDS)
        .map {
            SystemClock.elapsedRealtime()
        }.onEach {
            _countDownLive.value = prepareProcess
        }.launchIn(viewModelScope)

    /**
     * Returns the launched Job. ReadBook.prepareBook runs before the IO work. The file returned by
     * the conversion or check is the one passed to onBookReady.
     */
    fun prepareBook(fileObject: FileObject, localFile: java.io.File, onBookReady: ((java.io.File?, Throwable?) -> Unit)?) = viewModelScope.launch {
        prepareProcess = Event.OptimizeBook
        ReadBook.prepareBook()

        val result = withContext(Dispatchers.IO) {
            runCatching {
                if (isTXTFile(fileObject)) {
                    EBookParser.convertTxt2Epub(AppContext.get(), localFile)
                } else {
                    EBookParser.ensureFileType(localFile)
                }
            }
        }
        val convertLocalFile = result.getOrNull()
        if (result.isSuccess) {
            onBookReady?.invoke(convertLocalFile, null)
        } else {
            // The fallback only satisfies the non-null type, because a failed runCatching result
            // always carries its exception.
            val error = result.exceptionOrNull() ?: BookExceptionHelper.InvalidParameterUnKnownException("error null")

            prepareProcess = Event.Error
            entryBookError(fileObject, error)
            onBookReady?.invoke(null, error)
        }
    }

    fun openBook(localFile: java.io.File, fileObject: FileObject, callback: (Book?, Throwable?) -> Unit) = viewModelScope.launch {
        val localBookResult = withContext(Dispatchers.IO) {
            runCatching {
                /**
                 * 解析源文件 生成分章文件
                 */
                EBookParser.splitOptimize(localFile)
                /**
                 * 导入资源
                 */
                LocalBook.importFile(
                    Uri.fromFile(localFile),
                    if (EBookManager.isLocalFile(fileObject.driveId)) null else fileObject.fileId)
            }
        }
        val localBook = localBookResult.getOrNull()

        // A successful import that yields a null book also takes the else branch. There
        // exceptionOrNull is null, so the InvalidParameterUnKnownException is reported.
        if (localBookResult.isSuccess && localBook != null) {
            prepareProcess = Event.Finish
            // After cancellation countDownLive no longer changes.
            job.cancel()//停止计数器
            // Bookmarks always use fileObject.fileId, while the import above passes null instead
            // of fileId for local drives.
            EReaderManager.updateLocalBookmarks(localBook, fileObject.driveId, fileObject.fileId)/* 新增阅读进度*/
            EReaderManager.updateBookConfig()
            callback.invoke(localBook, null)
        } else {
            val error = localBookResult.exceptionOrNull() ?: BookExceptionHelper.InvalidParameterUnKnownException("error null")

            prepareProcess = Event.Error
            entryBookError(fileObject, error)
            callback.invoke(null, error)
        }
    }

    /**
     * Adds the mapped error code and message to the base trace fields and sends a click event. It
     * then reports the error to EBookManager as well.
     */
    fun entryBookError(fileObject: FileObject, error: Throwable) {
        val traceArgs = EBookHelper.baseTraceArgs(fileObject).apply {
            put("errorCode", BookExceptionHelper.mapErrorCode(error))
            put("errorMsg", BookExceptionHelper.mapErrorMsg(error))
        }
        SpmUtil.click("smartdrive.b46833157", "Page_book_SDK", "Button-click_book_enter_failure", traceArgs)
        EBookManager.reportBookError(error)
    }

    /**
     * Loading states that the ticker publishes through countDownLive.
     */
    sealed class Event {
        object NotStart : Event()
        object FileDownloading : Event()
        object OptimizeBook : Event()
        object Error : Event()
        object Finish : Event()
    }


    /**
     * Converts the amount to milliseconds, so 10 SECONDS gives 10 * 1000 = 10000. The first
     * emission comes after one period, then one comes every period. The flow never completes by
     * itself and stops only when its collector is cancelled.
     */
    fun tickerFlow(timeInMillis: Long, timeUnit: TimeUnit): Flow<Unit> {
        val period = when (timeUnit) {
            TimeUnit.MICROSECONDS -> timeInMillis / 1000
            TimeUnit.NANOSECONDS -> timeInMillis / 1000000
            TimeUnit.MILLISECONDS -> timeInMillis
            TimeUnit.SECONDS -> timeInMillis * 1000
            TimeUnit.MINUTES -> timeInMillis * 60 * 1000
            TimeUnit.HOURS -> timeInMillis * 3600 * 1000
            TimeUnit.DAYS -> timeInMillis * 86400 * 1000
        }
        return flow {
            delay(period)
            while (true) {
                emit(Unit)
                delay(period)
            }
        }
    }
}
