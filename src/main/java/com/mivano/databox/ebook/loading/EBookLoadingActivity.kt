/*
 * Entry screen for opening an e-book from a FileObject carried in the intent. onCreate reads that
 * object and finishes at once if it is absent. It then observes the view model's countdown to show
 * a preparing toast and looks for a local copy of the file. If a copy exists, the base class's
 * openLocalFile takes over. Otherwise the download screen is started and this one finishes. On
 * destroy, a BookUpdatedEvent for the file is sent over the bus.
 */
package com.mivano.databox.ebook.loading

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.download.EBookDownLoadActivity
import com.mivano.databox.ebook.event.BookUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EBookLoadingActivity: AbsEBookLoadingActivity() {
    lateinit var fileObject: FileObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setTitle("")
        setContentView(R.layout.reader_activity)
        (intent.getSerializableExtra(ARG_FILE_OBJ) as? FileObject)?.let {
            fileObject = it
        }
        if (!::fileObject.isInitialized) {
            // The one-argument overload is used because fileObject is unset here, so this only
            // finishes without a toast.
            this.finishWithException(NullPointerException())
            return
        }

        eBookLoadingViewModel.countDownLive.observe(this) {
            Timber.d("count down: $it")
            // The toast appears for every intermediate countdown event, meaning any value other
            // than NotStart and Finish.
            if (it != EBookLoadingViewModel.Event.NotStart && it != EBookLoadingViewModel.Event.Finish) {
                CustomToast.showToast(R.string.book_prepare_reader)
            }
        }

        // 检查文件本地下载状况
        ensureFileObjectDownload()
    }

    /**
     * 检查本地文件本地下载状态
     */
    fun ensureFileObjectDownload() {
        lifecycleScope.launch(Dispatchers.Main) {
            // 判断远程文件的本地有效性
            val localFile = fileObject.run {
                // Files not marked as local are checked with checkLocalFile, and local ones are
                // fetched directly. Either call may return null, which sends the user to the
                // download screen.
                if (!this.dataFromLocal()) {
                    ADriveDownloadInspector.checkLocalFile(this, true)
                } else {
                    ADriveDownloadInspector.getFileFromLocal(this)
                }
            }
            if (localFile  != null) {
                openLocalFile(localFile, fileObject)
            } else {
                Intent(this@EBookLoadingActivity, EBookDownLoadActivity::class.java).apply {
                    // The download screen reads the object under "file_object", which is a
                    // different key from ARG_FILE_OBJ.
                    putExtra("file_object", fileObject)
                    startActivity(this)
                }

                this@EBookLoadingActivity.finish()
            }
        }
    }

    override fun onDestroy() {
        if (::fileObject.isInitialized) {
            // The guard is needed because onDestroy also runs after the early finish when the
            // extra was missing.
            RxBusUtil.send(BookUpdatedEvent(fileObject))
        }
        super.onDestroy()
    }

    /**
     * This overload reads the field instead of taking a FileObject, so it is only usable after
     * fileObject may have been set.
     */
    fun finishWithException(exception: Throwable) {
        if (::fileObject.isInitialized) {
            CustomToast.showToast(BookExceptionHelper.makeToastText(this, exception, fileObject))
        }
        finish()
    }

    companion object {
        const val ARG_FILE_OBJ = "reading.ebook.fileobject"
    }
}
