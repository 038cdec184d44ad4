/*
 * Shows a PDF file passed in by intent and saves the reader's page when the screen is left.
 * onCreate checks the FileObject extra and sets up page tracing; onPostCreate asks PdfViewModel to
 * resolve the book, and the observer set in bindViewModel either loads it into the PDFView or
 * shows an error toast and closes. Taps, page changes and load completion come back from PDFView
 * as listener calls that update pdfMenu. Menu callbacks move between pages or flip the page
 * orientation, which reloads the document through the view model.
 */
package com.mivano.databox.ebook.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ActivityPdfViewerBinding
import com.mivano.databox.ebook.pdf.base.BasePdfActivity
import com.mivano.databox.ebook.trace.ReaderPageTraceControl
import com.mivano.databox.ebook.trace.ReaderTraceCallback
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import io.reactivex.disposables.CompositeDisposable

/**
 * pdf Viewer 页面
 *
 */
class PdfViewerActivity : BasePdfActivity<ActivityPdfViewerBinding>(),
    PdfMenu.Callback,
    PdfOverviewListBottomSheetFragment.Callback,
    ReaderTraceCallback,
    OnLoadCompleteListener,
    OnPageChangeListener,
    OnTapListener {

    override val binding: ActivityPdfViewerBinding by inflateViewBinding(ActivityPdfViewerBinding::inflate)
    val viewModel: PdfViewModel by viewModels()
    /**
     * Main-thread handler whose only job here is to defer initData; onDestroy drops anything it
     * still has queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private val mSubscriptions = CompositeDisposable()
    private var readerTraceControl: ReaderPageTraceControl? = null
    /**
     * Stays null if the extra is missing, in which case the activity finishes straight away; the
     * menu, progress saving and error toast all read it with null checks.
     */
    private var fileObject: FileObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra or one of another type gives the same result: a toast and finish. The
        // return stops the trace control from being built for a screen that is closing.
        val obj = intent.getSerializableExtra(KEY_FILE_OBJECT) as? FileObject
        if (obj == null) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }
        fileObject = obj
        readerTraceControl = ReaderPageTraceControl(obj)
        onTraceClick("Button-click_book_sdk")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Posting runs initData on a later main-loop message rather than inside onPostCreate. It
        // reads both extras from the intent again instead of using the fileObject field.
        handler.post {
            viewModel.initData(
                intent.getStringExtra(KEY_BOOK_URL),
                intent.getSerializableExtra(KEY_FILE_OBJECT) as? FileObject
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindViewModel()
        // The menu gets the first chance to handle back; only if it returns false does the
        // activity finish.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.pdfMenu.onBackPressed()) {
                return@addCallback
            }
            finish()
        }
    }

    private fun bindViewModel() {
        viewModel.pdfBookLiveData.observe(this) {
            val book = it.getOrNull()
            // Success with a non-null book loads it. A failure, or a success with no book, shows a
            // toast built from the exception, or from a generic "unknown error" when there is
            // none, and then closes.
            if (book != null && it.isSuccess) {
                loadPdf(book)
            } else {
                val e = it.exceptionOrNull()
                BookExceptionHelper.makeToastText(
                    this,
                    e ?: BookExceptionHelper.InvalidParameterUnKnownException("unknown error"),
                    fileObject
                )
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        readerTraceControl?.onEntry()
    }

    override fun onPause() {
        super.onPause()
        PdfReadConfig.save()
        //保存阅读进度
        val totalPage = binding.pdfView.pageCount
        // pageCount is 0 until a document has loaded, so nothing is saved before that. currentPage
        // is zero-based, so page index 4 is saved as page 5.
        if (totalPage > 0) {
            viewModel.updateBookProgress(
                fileId = fileObject?.fileId,
                driveId = fileObject?.driveId,
                currentPageNumber = binding.pdfView.currentPage + 1,
                totalPage = totalPage
            )
        }
        readerTraceControl?.onLeave()
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ebook_menu, menu)
        menu.findItem(R.id.more)?.isVisible = handleMenuMoreVisibility()
        return super.onCompatCreateOptionsMenu(menu)
    }

    private fun handleMenuMoreVisibility(): Boolean {
        // 云文件才显示 三个点菜单
        return enableCloudFileMenuMore()
    }

    private fun enableCloudFileMenuMore(): Boolean {
        // The more item shows only when dataFrom is 1; any other value, or no fileObject, hides
        // it.
        return fileObject?.dataFrom == 1
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.more) {
            onMenuMoreClick()
        } else {
            super.onCompatOptionsItemSelected(item)
        }
    }

    private fun onMenuMoreClick(): Boolean {
        val fileObject: FileObject? = fileObject
        fileObject?.let {
            // If the factory returns no API, nothing is shown. The method still returns true, so
            // the item counts as handled.
            ModuleApiFactory.get(MainModuleApi::class.java)
                ?.fileDetailBottomSheetDialogFragment(it, FileSource.FILE_LIST)
                ?.show(this, TAG)
        }
        return true
    }

    fun showMenu() {
        binding.pdfMenu.runMenuIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so a queued initData cannot run after
        // destroy.
        handler.removeCallbacksAndMessages(null) // 清除所有 Handler 消息
        disposables.clear()
        mSubscriptions.dispose()
    }

    fun loadPdf(book: PdfViewModel.Book) {
        binding.run {
            pdfMenu.updateView(book.bookName)
            // The load indicator stays on until loadComplete turns it off.
            pdfMenu.updateLoadProgress(true)
            load(pdfView, book)
        }
    }


    fun load(pdfView: PDFView, book: PdfViewModel.Book) {
        pdfView.fromUri(book.bookUri)
            .apply {
                // Only the exact value "horizontal" selects one snapped page per swipe with no gap
                // on a white background. Any other value gives continuous vertical scrolling with
                // 8 spacing between pages on the divider color.
                if (PdfReadConfig.pageOrientation == "horizontal") {
                    pdfView.setBackgroundResource(R.color.ui_basic_white)
                    swipeHorizontal(true)
                        .pageSnap(true)
                        .spacing(0)
                } else {
                    pdfView.setBackgroundResource(R.color.ui_divider_secondary)
                    swipeHorizontal(false)
                        .pageSnap(false)
                        .spacing(8)
                }
            }
            .enableSwipe(true)
            .pageFling(false)
            .fitEachPage(true)
            .enableAnnotationRendering(true)
            .onTap(this)
            .onPageChange(this)
            .defaultPage(book.currentPage)
            .onLoad(this)
            .load()
    }

    companion object {
        const val TAG = "PdfViewerActivity"

        /**
         * 书本的uri
         */
        const val KEY_BOOK_URL = "key_book_url"

        /**
         * 书对应的VOE数据
         * [FileObject]
         */
        const val KEY_FILE_OBJECT = "key_voe_book"

        fun launch(context: Context, bookUrl: String, fileObject: FileObject) {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra(KEY_BOOK_URL, bookUrl)
            intent.putExtra(KEY_FILE_OBJECT, fileObject)
            // Both extras are required by the screen: the URL for the view model and the
            // FileObject for the check in onCreate.
            context.startActivity(intent)
        }
    }

    override fun onTraceClick(
        ctrlName: String?,
        extras: Map<String, String>?
    ) {
        readerTraceControl?.onTraceClick(ctrlName, extras)
    }

    override fun onTracePerformance(
        eventName: String?,
        extras: Map<String, String>?
    ) {
        readerTraceControl?.onTracePerformance(eventName, extras)
    }

    override fun onTap(e: MotionEvent?): Boolean {
        // Every tap opens the menu and consumes the event.
        showMenu()
        return true
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        binding.pdfMenu.updateView(page, pageCount)
    }

    override fun loadComplete(nbPages: Int) {
        binding.apply {
            this.progressBar.visibility = View.GONE
            pdfMenu.updateLoadProgress(false)
            // The menu gets the zero-based current page and the total from the loaded document.
            pdfMenu.updateView(pdfView.currentPage, nbPages)
        }
    }

    override fun getCurrentPage() = binding.pdfView.currentPage

    override fun moveToPrevPage() {
        // Steps one index back from the current page; moveToNextPage steps one forward.
        binding.pdfView.jumpTo(binding.pdfView.currentPage.dec())
    }

    override fun moveToNextPage() {
        binding.pdfView.jumpTo(binding.pdfView.currentPage.inc())
    }

    override fun movePage(pageIndex: Int) {
        binding.pdfView.jumpTo(pageIndex)
    }

    override fun togglePageOrientation() {
        // Anything other than "vertical" becomes "vertical", so "horizontal" turns into "vertical"
        // and "vertical" turns into "horizontal". The reload passes the current index so the
        // rebuilt view opens at the same page.
        PdfReadConfig.pageOrientation =
            if (PdfReadConfig.pageOrientation == "vertical") "horizontal" else "vertical"
        viewModel.reloadData(getCurrentPage())
    }

    override fun onPageClick(pageIndex: Int) {
        binding.run {
            // The jump waits for the menu's exit animation to finish, so the page changes after
            // the menu is gone.
            pdfMenu.runMenuOut(onMenuOutEnd = {
                pdfView.jumpTo(pageIndex)
            })
        }
    }

    override val pdfView: PDFView
        get() = binding.pdfView

    override val bookUri: Uri?
        get() = viewModel.pdfBookLiveData.value?.getOrNull()?.bookUri

    override fun onMenuDisplayChange(topChange: Boolean, bottomChange: Boolean) {
        // do nothing
    }
}
