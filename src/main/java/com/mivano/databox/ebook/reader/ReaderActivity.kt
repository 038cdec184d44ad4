/*
 * Runs the e-book reading screen. It takes a FileObject and a book location from the launching
 * Intent and passes them to ReadBookViewModel, which loads the book. Pages render through the
 * ReadView in the binding, and ReadBook calls back through this class's callback interfaces to
 * refresh content, progress and menus. Cursor drags, key presses and menu picks lead to page
 * turns, view model bookmark calls, clipboard or share, or the TTS screen. Style sheets write
 * ReadBookConfig and then post integer codes on the "upConfig" bus, which observeLiveBus turns
 * back into redraw or reload steps. ReadBook.register in onActivityCreated is paired with
 * ReadBook.unregister in onDestroy.
 */
package com.mivano.databox.ebook.reader

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.ebook.BookExceptionHelper
import com.mivano.databox.ebook.EBookManager
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.TTSManager
import com.mivano.databox.ebook.databinding.ActivityBookReaderBinding
import com.mivano.databox.ebook.databinding.ViewReaderPopupMarkBinding
import com.mivano.databox.ebook.reader.base.BaseReaderActivity
import com.mivano.databox.ebook.reader.catalog.ReaderCatalogListBottomSheetFragment
import com.mivano.databox.ebook.reader.mark.ReaderMarkEditBottomSheetDialogFragment
import com.mivano.databox.ebook.reader.mark.ReaderMarkListBottomSheetFragment
import com.mivano.databox.ebook.reader.style.ReaderStyleAnimDialogFragment
import com.mivano.databox.ebook.reader.style.ReaderStyleBottomSheetFragment
import com.mivano.databox.ebook.trace.ReaderPageTraceControl
import com.mivano.databox.ebook.trace.ReaderTraceCallback
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.BookCatalog
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.AppConfig
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.TextActionMarkMenu
import io.legado.app.ui.book.read.TextActionSelectMenu
import io.legado.app.ui.book.read.page.ContentTextView
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.book.read.page.delegate.PageDelegate
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.entities.TextMark
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.entities.TextReadAloud
import io.legado.app.ui.book.read.page.entities.column.BaseColumn
import io.legado.app.ui.book.read.page.entities.column.TextColumn
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import io.legado.app.ui.book.read.page.provider.TextPageFactory
import io.legado.app.utils.Debounce
import io.legado.app.utils.getPrefString
import io.legado.app.utils.invisible
import io.legado.app.utils.navigationBarGravity
import io.legado.app.utils.navigationBarHeight
import io.legado.app.utils.sendToClip
import io.legado.app.utils.share
import io.legado.app.utils.sysScreenOffTime
import io.legado.app.utils.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

class ReaderActivity : BaseReaderActivity<ReadBookViewModel>(),
    View.OnTouchListener,
    ReaderMenu.Callback,
    ReaderCatalogListBottomSheetFragment.Callback,
    ReaderMarkEditBottomSheetDialogFragment.Callback,
    ReaderMarkListBottomSheetFragment.Callback,
    ReaderStyleAnimDialogFragment.Callback,
    ReaderStyleBottomSheetFragment.Callback,
    ReaderTraceCallback,
    ReadBook.CallBack, TextActionMarkMenu.CallBack, TextActionSelectMenu.CallBack, ContentTextView.CallBack, ReadView.CallBack {
    override val binding: ActivityBookReaderBinding by inflateViewBinding(ActivityBookReaderBinding::inflate)
    val viewModel by viewModels<ReadBookViewModel>()
    /**
     * Built lazily on first use. It shows, updates and hides the tip that offers a jump back to
     * the reading position held before a chapter jump.
     */
    val progressPageBackControl: ReaderProgressPageBackTipsControl by lazy { ReaderProgressPageBackTipsControl(binding.llProgressBackTips, viewModel, this) }
    /**
     * Bound to the main looper, so runnables posted here may touch views. Both the deferred
     * initData call and the screen-off timer run through it.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Held in a field so screenOffTimerStart can remove the pending copy before it reposts it,
     * which keeps a single screen-off callback queued.
     */
    val screenOffRunnable: Runnable by lazy { Runnable { keepScreenOn(false) } }
    private var textActionMarkMenu: TextActionMarkMenu? = null
    private var textActionSelectMenu: TextActionSelectMenu? = null
    private var alertMarkDialog: AlertDialog? = null
    /**
     * Set by notifyBookChanged and consumed once in onResume, which then re-initialises the book
     * from the Intent's book url.
     */
    private var bookChanged = false
    private var pageChanged = false
    private var backupJob: Job? = null
    /**
     * Shares ReadBook's executor. pageChanged uses it to start the save coroutine away from the
     * caller's thread.
     */
    private val executor: ExecutorService = ReadBook.executor
    /**
     * Milliseconds, taken from the "keep_light" preference in upScreenTimeOut. A negative value
     * makes screenOffTimerStart keep the screen on with no timeout.
     */
    private var screenTimeOut: Long = 0L
    private var loadStates: Boolean = false
    /**
     * Gates isSelectingSearchResult: while this is false, that property can't become true.
     */
    var isShowingSearchResult = false
    private var fileObject: FileObject? = null
    /**
     * Stays null when onCreate finishes early for a missing FileObject. Every trace call goes
     * through a safe call, so tracing is then silently skipped.
     */
    private var readerTraceControl: ReaderPageTraceControl? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed extra gives null here. The activity then shows a toast and
        // finishes before tracing is set up.
        val fo = intent.getSerializableExtra("key_file_object") as? FileObject
        if (fo == null) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }
        fileObject = fo
        readerTraceControl = ReaderPageTraceControl(fo)
        onTraceClick("Button-click_book_sdk")
        if (TTSManager.enableBetaTTSBusiness()) {
            onTraceClick("Button-click_book_aliyun_tts_beta")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateViewsColor()
        initViewListener()
        window.setBackgroundDrawable(null)
        upScreenTimeOut()
        ReadBook.register(this)
        // Back is first offered to the reader menu. The activity finishes only when
        // readMenu.onBackPressed returns false.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.readMenu.onBackPressed()) return@addCallback
            finish()
        }
        bindViewModel()
        updateColorFollowSystem()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Posting defers initData until the current main-thread message is done, so the views set
        // up during creation exist before loading starts.
        handler.post {
            val bookUrl = intent.getStringExtra("key_book_url")
            val durChapterIndex = intent.getIntExtra("key_chapter_index", -1)
            val durChapterPos = intent.getIntExtra("key_chapter_pos", -1)
            val fileObject = intent.getSerializableExtra("key_file_object") as? FileObject
            // Passes true as the second argument here, while onNewIntent passes false for the same
            // extras.
            viewModel.initData(bookUrl, true, durChapterIndex, durChapterPos, fileObject)
        }
    }

    /**
     * Reuses the running activity for a new Intent and re-runs initData with the new extras. A
     * null Intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val bookUrl = it.getStringExtra("key_book_url")
            val durChapterIndex = it.getIntExtra("key_chapter_index", -1)
            val durChapterPos = it.getIntExtra("key_chapter_pos", -1)
            val fileObject = it.getSerializableExtra("key_file_object") as? FileObject
            viewModel.initData(bookUrl, false, durChapterIndex, durChapterPos, fileObject)
        }
    }
    override fun observeLiveBus() {
        binding.run {
            // Each post carries a list of codes, run in list order. For example, [8, 5] calls
            // ChapterProvider.upStyle before it reloads all chapter content. Codes 5 and 7 do
            // nothing until isInitFinish is true, and codes with no branch are ignored.
            LiveEventBus.get<ArrayList<Int>>("upConfig").observe(this@ReaderActivity) { configs ->
                configs.forEach {
                    when (it) {
                        0 -> upSystemUiVisibility()
                        1 -> {
                            readMenu.initViewColor()
                            readView.upBg()
                            updateViewsColor()
                        }

                        2 -> readView.upStyle()
                        3 -> readView.upBgAlpha()
                        4 -> readView.upPageSlopSquare()
                        5 -> if (isInitFinish) {
                            ReadBook.reloadAllChapterContent()
                        }

                        6 -> readView.upContent(resetPageOffset = false)
                        7 -> if (isInitFinish) {
                            ReadBook.clearDurTextChapter(false)
                            ReadBook.loadDurChapterRelatedContent(false,false)
                        }

                        8 -> ChapterProvider.upStyle()
                        9 -> readView.invalidateTextPage()
                        10 -> ChapterProvider.upLayout()
                        11 -> readView.submitRenderTask()
                    }
                }
            }

            // Follows the read-aloud state. It redraws the current chapter when that chapter is
            // affected, and it may move the page to follow playback, but only when
            // interceptPlayProgress finds no user interaction and the last spoken position lies on
            // the visible page.
            LiveEventBus.get<PlayAloudStatus>("aloud_state").observe(this@ReaderActivity) {
                TraceUtil.trace(TAG, " observeEvent<PlayStatus>(EventBus.ALOUD_STATE)", it)
                val readAloudStatus = it
                val durIndex = ReadBook.durChapterIndex
                when (val status = readAloudStatus.playStatus) {
                    is PlayStatus.Stop -> {
                        updateTTSTips(null)
                        if (status.chapterIndex == durIndex) {
                            readView.upContent(resetPageOffset = false)
                        }
                        // On Stop, a non-null targetChapterIndex names the chapter playback
                        // continues into. The reader then opens that chapter at position 0.
                        val continuePlayChapterIndex = status.targetChapterIndex
                        if (!interceptPlayProgress(this)
                            && continuePlayChapterIndex != null
                            && isCurChapterPlayProgress(durIndex, status.chapterIndex, readAloudStatus.lastAloudSpanChapterPos)
                        ) {
                            viewModel.openChapter(continuePlayChapterIndex, 0)
                        }
                    }
                    is PlayStatus.Pause -> {
                        updateTTSTips(TextReadAloud.PAUSE)
                        if (status.chapterIndex == durIndex) {
                            readView.upContent(resetPageOffset = false)
                        }
                    }
                    is PlayStatus.Play -> {
                        updateTTSTips(TextReadAloud.PLAY)
                        if (status.chapterIndex == durIndex) {
                            readView.upContent(resetPageOffset = false)
                        }
                        if (!interceptPlayProgress(this)
                            && isCurChapterPlayProgress(durIndex, status.chapterIndex, readAloudStatus.lastAloudSpanChapterPos)
                        ) {
                            // On Play, the reader jumps to the exact chapter and position being
                            // spoken. Pause never moves the page.
                            viewModel.openChapter(status.chapterIndex, status.chapterPos)
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when playback is in the displayed chapter and lastAloudSpanChapterPos falls inside
     * the visible page's character span. Example: with firstLine at 1200 and lastLine at 1800 with
     * charSize 40, the range is 1200..1840 inclusive. Position 1500 gives true and 1900 gives
     * false. A page with no first or last line, or a null position, gives false.
     */
    fun isCurChapterPlayProgress(durChapterIndex: Int, playChapterIndex: Int, lastAloudSpanChapterPos: Int?): Boolean {
        if (durChapterIndex == playChapterIndex) {
            val textPage = binding.readView.curPage.textPage
            val firstLine = textPage.firstLine
            val lastLine = textPage.lastLine
            if (firstLine != null && lastLine != null) {
                val lastLineRange = firstLine.chapterPosition..(lastLine.chapterPosition + lastLine.charSize)
                if (lastAloudSpanChapterPos != null && lastLineRange.contains(lastAloudSpanChapterPos)) {
                    return true
                }

            }
        }
        return false
    }

    /**
     * Returns true while the user is busy with the reader: the menu is visible, the page is
     * pressed, a selection or mark menu is showing, or any bottom sheet dialog is visible. Callers
     * then skip auto-navigation so the page doesn't jump under the user.
     */
    fun interceptPlayProgress(binding: ActivityBookReaderBinding): Boolean {
        return binding.readMenu.visibility == View.VISIBLE
                || binding.readView.hasPressDown()
                || textActionMarkMenu?.isShowing == true
                || textActionSelectMenu?.isShowing == true
                || supportFragmentManager.fragments.any { it is BottomSheetDialogFragment && it.isVisible }
    }

    fun updateTTSTips(textReadAloud: TextReadAloud?) {
        binding.readMenu.updateTTSTips(textReadAloud)
    }
    private fun bindViewModel() {
        // Null values pass through without effect. Each non-null exception is traced with its
        // mapped code and message, then reported.
        viewModel.errorLiveData.observe(this) { exception ->
            if (exception != null) {
                readerTraceControl?.onTracePerformance("Button-click_book_enter_failure", mutableMapOf(
                    "errorCode" to BookExceptionHelper.mapErrorCode(exception),
                    "errorMsg" to BookExceptionHelper.mapErrorMsg(exception)
                ))
                EBookManager.reportBookError(exception)
            }
        }
    }

    fun initViewListener() {
        // Routes drags on both selection cursors to onTouch.
        binding.cursorLeft.setOnTouchListener(this)
        binding.cursorRight.setOnTouchListener(this)
        // Sets the initial TTS tip from TTSHelper: PLAY while playing, PAUSE while running but not
        // playing, and null (no tip) when not running.
        if (TTSHelper.isRun) {
            if (TTSHelper.isPlay) {
                updateTTSTips(TextReadAloud.PLAY)
            } else {
                updateTTSTips(TextReadAloud.PAUSE)
            }
        } else {
            updateTTSTips(null)
        }
    }

    fun updateViewsColor() {
        val accentColor = ReadBookConfig.textActivatedColor
        binding.cursorLeft.setColorFilter(accentColor)
        binding.cursorRight.setColorFilter(accentColor)
        // Drops both popup menus so the next showTextActionMenu or showMarkMenu builds new
        // instances after the accent color changes.
        textActionSelectMenu = null
        textActionMarkMenu = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        upSystemUiVisibility()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateColorFollowSystem()
        upSystemUiVisibility()
        binding.readView.upStatusBar()
        // Closes the selection menu, the mark menu, the comment dialog and any open mark editor
        // sheets.
        closeAnchorViewOperation()
    }

    fun closeAnchorViewOperation() {
        textActionSelectMenu?.dismiss()
        textActionMarkMenu?.dismiss()
        alertMarkDialog?.dismiss()
        supportFragmentManager.fragments.forEach {
            if (it is ReaderMarkEditBottomSheetDialogFragment) {
                it.dismiss()
            }
        }
    }

    fun updateColorFollowSystem() {
        // Acts only when colors follow the system. Passing null to updateColorConfig resets the
        // color config, and posting code 6 then re-runs readView.upContent without resetting the
        // page offset.
        if (AppConfig.colorFollowSystem) {
            ReadBookConfig.updateColorConfig(null)
            binding.readMenu.updateViewColor()
            binding.readView.upBg()
            binding.readView.upStyle()
            updateViewsColor()
            LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(6))
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the reading-time clock on each resume.
        ReadBook.readStartTime = System.currentTimeMillis()
        if (bookChanged) {
            bookChanged = false
            ReadBook.callBack = this
            viewModel.initData(intent.getStringExtra("key_book_url"), true)
        }
        upSystemUiVisibility()
        binding.readView.upTime()
        screenOffTimerStart()
        readerTraceControl?.onEntry()
    }
    override fun onPause() {
        super.onPause()
        // Cancels any pending background save before saving synchronously here, so the two saves
        // don't overlap on pause.
        backupJob?.cancel()

        ReadBook.saveRead()
        upSystemUiVisibility()
        ReadBookConfig.save()
        // A null progress, for example from a page with nothing laid out, skips the progress
        // upload.
        val progress = ReadBook.getProgress(binding.readView.curPage.textPage)

        progress?.let {
            viewModel.updateBookProgress(ReadBook.book, fileObject?.driveId, fileObject?.fileId, it)
        }
        readerTraceControl?.onLeave()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Any repeat count above 0 means the key is held. handleKeyPage then drops the event
        // unless keyPageOnLongPress is set.
        val isLongPress = event.repeatCount > 0
        when (keyCode) {
            // Volume keys are consumed only when volumeKeyPage accepts them. Otherwise they fall
            // through to the system.
            KeyEvent.KEYCODE_VOLUME_UP -> if (volumeKeyPage(PageDirection.PREV, isLongPress)) return true
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (volumeKeyPage(PageDirection.NEXT, isLongPress)) return true
            // Page Up, Page Down and Space are consumed in every case.
            KeyEvent.KEYCODE_PAGE_UP -> {
                handleKeyPage(PageDirection.PREV, isLongPress)
                return true
            }
            KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_SPACE -> {
                handleKeyPage(PageDirection.NEXT, isLongPress)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ebook_menu, menu)
        // The "more" item is visible only for files that pass enableCloudFileMenuMore.
        menu.findItem(R.id.more)?.isVisible = handleMenuMoreVisibility()
        return super.onCompatCreateOptionsMenu(menu)
    }


    fun handleMenuMoreVisibility(): Boolean {
        return enableCloudFileMenuMore()
    }

    /**
     * 判断是否为云盘用户电子书
     **/
    fun enableCloudFileMenuMore(): Boolean {
        // False when fileObject is null or its dataFrom differs from 1. The same check also
        // decides a flag passed to both text action menus.
        return fileObject?.dataFrom == 1
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.more) {
            onMenuMoreClick()
        } else {
            super.onCompatOptionsItemSelected(item)
        }
    }

    /**
     * Returns true and records the trace even when fileObject is null or the MainModuleApi isn't
     * available, in which case no sheet is shown.
     */
    fun onMenuMoreClick(): Boolean {
        fileObject?.let {
            ModuleApiFactory.get(MainModuleApi::class.java)?.run {
                fileDetailBottomSheetDialogFragment(
                    it, FileSource.FILE_LIST)?.show(this@ReaderActivity, TAG)
            }
        }
        onTraceClick("Button-click_book_general_settings")
        return true
    }
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Consumes a volume key release only when volumeKeyPage accepts it. The release
            // arrives as PageDirection.NONE, so it is passed to the page delegate without turning
            // a page.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> if (volumeKeyPage(PageDirection.NONE, false)) return true
        }
        return super.onKeyUp(keyCode, event)
    }

    fun volumeKeyPage(direction: PageDirection, longPress: Boolean): Boolean {
        // Returns false, leaving the key to the system, when volume paging is off, or when TTS is
        // playing and volume paging during playback is off.
        if (!AppConfig.volumeKeyPage) return false
        if (TTSHelper.isPlay && !AppConfig.volumeKeyPageOnPlay) return false
        handleKeyPage(direction, longPress)
        return true
    }

    fun handleKeyPage(direction: PageDirection, longPress: Boolean) {
        // NONE always takes the direct path. Otherwise, with keyPageOnLongPress off, turns go
        // through the debouncers.
        if (AppConfig.keyPageOnLongPress || direction == PageDirection.NONE) {
            keyPage(direction)
        } else {
            keyPageDebounce(direction, longPress = longPress)
        }
    }

    fun keyPageDebounce(direction: PageDirection, mouseWheel: Boolean = false, longPress: Boolean) {
        // Held-key repeats are dropped entirely here.
        if (longPress) return
        // Key presses use a 400 ms wait that fires on the leading edge, so the first press turns
        // at once and presses within the window are absorbed. Mouse wheel input uses a 100 ms wait
        // that fires on the trailing edge, so a burst of wheel ticks yields one turn after it
        // stops.
        nextPageDebounce.wait = if (mouseWheel) 100 else 400
        nextPageDebounce.leading = !mouseWheel
        nextPageDebounce.trailing = mouseWheel
        prevPageDebounce.wait = if (mouseWheel) 100 else 400
        prevPageDebounce.leading = !mouseWheel
        prevPageDebounce.trailing = mouseWheel
        when (direction) {
            PageDirection.NEXT -> nextPageDebounce.invoke()
            PageDirection.PREV -> prevPageDebounce.invoke()
            else -> {}
        }
    }
    /**
     * Created lazily. keyPageDebounce reconfigures wait and edge flags before every call, so the
     * settings of the latest input apply.
     */
    val nextPageDebounce by lazy {
        Debounce<Unit> { keyPage(PageDirection.NEXT) }
    }
    val prevPageDebounce by lazy {
        Debounce<Unit> { keyPage(PageDirection.PREV) }
    }

    override val pageFactory: TextPageFactory get() = binding.readView.pageFactory

    override val pageDelegate: PageDelegate? get() = binding.readView.pageDelegate

    override val headerHeight get() = binding.readView.curPage.headerHeight

    override val readView: ReadView get() = binding.readView

    override val selectedText: String get() = binding.readView.getSelectText()

    /**
     * Places the left cursor so its right edge sits at x. The popup anchor goes to (x, top) for
     * showTextActionMenu.
     */
    override fun upSelectedStart(x: Float, y: Float, top: Float) {
        binding.run {
            cursorLeft.x = x - cursorLeft.width
            cursorLeft.y = y
            cursorLeft.visible(true)
            textMenuPosition.x = x
            textMenuPosition.y = top
        }
    }

    override fun upSelectedEnd(x: Float, y: Float) {
        binding.run {
            cursorRight.x = x
            cursorRight.y = y
            cursorRight.visible(true)
        }
    }

    override fun onCancelSelect() {
        binding.run {
            cursorLeft.invisible()
            cursorRight.invisible()
            textActionSelectMenu?.dismiss()
        }
    }

    /**
     * Passes long-screenshot touch events straight to the ReadView and returns its result.
     */
    override fun onLongScreenshotTouchEvent(event: MotionEvent): Boolean {
        return binding.readView.onTouchEvent(event)
    }
    fun upScreenTimeOut() {
        // The preference is read as whole seconds. When it is absent, the default of -1 gives
        // -1000 ms, which screenOffTimerStart treats as never turning the screen off.
        val screenTimeOutS = getPrefString("keep_light")?.toInt() ?: DEFAULT_KEEP_LIGHT_TIME
        screenTimeOut = screenTimeOutS * 1000L
        screenOffTimerStart()
    }

    override val isScroll: Boolean get() = binding.readView.isScroll

    /**
     * The stored value is true only when true is assigned and isShowingSearchResult is already
     * true. Assigning true while no search result is shown stores false.
     */
    override var isSelectingSearchResult = false
        set(value) {
            field = value && isShowingSearchResult
        }

    override val isInitFinish: Boolean get() = viewModel.isInitFinish

    /**
     * 亮屏设置
     */
    override fun screenOffTimerStart() {
        handler.post {
            // Negative means no timeout: the screen is kept on and no off-timer is queued.
            if (screenTimeOut < 0) {
                keepScreenOn(true)
                return@post
            }
            // Example: with a 60000 ms setting and a sysScreenOffTime of 30000 ms, t is 30000. The
            // screen is kept on and screenOffRunnable is queued 60000 ms later. With
            // sysScreenOffTime at 60000 or more, the screen-on flag is cleared at once.
            val t = screenTimeOut - sysScreenOffTime
            if (t > 0) {
                keepScreenOn(true)
                handler.removeCallbacks(screenOffRunnable)
                handler.postDelayed(screenOffRunnable, screenTimeOut)
            } else {
                keepScreenOn(false)
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        binding.run {
            // Returning true for every action keeps the cursor view receiving the rest of the
            // gesture after ACTION_DOWN.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    textActionSelectMenu?.dismiss()
                    textActionMarkMenu?.dismiss()
                }

                MotionEvent.ACTION_UP -> {
                    // Clears any start/end swap recorded during the drag, then shows the action
                    // menu for the final selection.
                    readView.curPage.resetReverseCursor()
                    showTextActionMenu()
                }

                MotionEvent.ACTION_MOVE -> {
                    when (v.id) {
                        R.id.cursor_left -> {
                            // When a drag has carried the left cursor past the right one, the
                            // curPage reverse flags send the motion to the other selection end.
                            // The width and height offsets undo the cursor placement from
                            // upSelectedStart and upSelectedEnd, turning the raw touch point into
                            // the text point.
                            if (!readView.curPage.reverseStartCursor) {
                                readView.curPage.selectStartMove(
                                    event.rawX + cursorLeft.width,
                                    event.rawY - cursorLeft.height
                                )
                            } else {
                                readView.curPage.selectEndMove(
                                    event.rawX - cursorRight.width,
                                    event.rawY - cursorRight.height
                                )
                            }
                        }
                        R.id.cursor_right -> {
                            if (readView.curPage.reverseEndCursor) {
                                readView.curPage.selectStartMove(
                                    event.rawX + cursorLeft.width,
                                    event.rawY - cursorLeft.height
                                )
                            } else {
                                readView.curPage.selectEndMove(
                                    event.rawX - cursorRight.width,
                                    event.rawY - cursorRight.height
                                )
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        return true
    }

    override fun showTextActionMenu() {
        // The navigation bar height counts only when the bar is shown and sits at the bottom. It
        // is added to the root height so the menu can use the full screen height when placing
        // itself.
        val navigationBarHeight =
            if (!ReadBookConfig.hideNavigationBar && navigationBarGravity == Gravity.BOTTOM) {
                navigationBarHeight
            } else {
                0
            }
        // Created lazily and reused. It is reset to null by updateViewsColor.
        if (textActionSelectMenu == null) {
            textActionSelectMenu = TextActionSelectMenu(this, enableCloudFileMenuMore(), true, this)
        }
        textActionSelectMenu?.show(
            binding.textMenuPosition,
            navigationBarHeight + this.binding.root.height,
            binding.textMenuPosition.x.toInt(),
            binding.textMenuPosition.y.toInt(),
            binding.cursorLeft.y.toInt() + binding.cursorLeft.height,
            binding.cursorRight.x.toInt(),
            binding.cursorRight.y.toInt() + binding.cursorRight.height,
        )
    }

    /**
     * Handles the selection menu. Each action records a trace first. Unknown ids return false, so
     * the menu handles them itself.
     */
    override fun onMenuItemSelected(itemId: Int): Boolean {
        when(itemId) {
            R.id.menu_bookmark_under_line -> {
                onTraceClick("Button-click_book_text_underline")
                createBookMarker(false)
            }
            R.id.menu_bookmark -> {
                onTraceClick("Button-click_book_text_write_note")
                createBookMarker(true)
            }
            R.id.menu_aloud -> {
                onTraceClick("Button-click_book_text_listen_current")
                aloudHere()
            }
            R.id.menu_copy -> {
                onTraceClick("Button-click_book_text_copy")
                sendToClip(selectedText)
            }
            R.id.menu_share_str -> {
                onTraceClick("Button-click_book_text_share")
                share(selectedText)
            }
            else -> return false
        }
        return true
    }

    /**
     * Handles the menu for an existing filled mark. Cancel deletes the mark through the view
     * model, and "bookmark" opens the editor on it. A null markData does nothing but still returns
     * true. For copy and share the trace fires even then.
     */
    override fun onMenuItemSelected(itemId: Int, markData: TextMark.TextMarkData.Fill?): Boolean {
        when(itemId) {
            R.id.menu_bookmark_under_line_cancel -> {
                markData?. let {
                    onTraceClick("Button-click_book_text_underline_cancel")
                    viewModel.deleteBookMarker(ReadBook.book, fileObject?.driveId, fileObject?.fileId, markData.id, markData.path)
                }
            }

            R.id.menu_bookmark -> {
                markData?. let {
                    onTraceClick("Button-click_book_text_note_modify")
                    ReaderMarkEditBottomSheetDialogFragment.newInstance(markData).show(supportFragmentManager, "ReaderMarkEditBottomSheet")
                }
            }
            R.id.menu_copy -> {
                onTraceClick("Button-click_book_text_copy")
                markData?. let {
                    sendToClip(it.text)
                }
            }
            R.id.menu_share_str -> {
                onTraceClick("Button-click_book_text_share")
                markData?. let {
                    share(it.text)
                }
            }
            else -> return false
        }
        return true
    }
    fun aloudHere() {
        // A null start position means nothing usable is selected. The TTS screen is launched only
        // with the start chapter index and position, reusing this Intent's extras. With no extras
        // it returns silently.
        val pos = binding.readView.curPage.selectStartChapterIndexAndPos
        if (pos == null) {
            CustomToast.showToast(R.string.reader_tts_aloud_failed)
        } else {
            val bundle = intent.extras ?: return
            ReaderTTSActivity.launch(this, bundle, true, pos.first, pos.second)
        }
    }
    fun createBookMarker(needComment: Boolean) {
        val bookmark = binding.readView.curPage.createBookmark()
        if (bookmark == null) {
            CustomToast.showToast(R.string.reader_bookmark_failed)
        } else {
            if (bookmark.bookText == "\u3000\u3000") {
                CustomToast.showToast(R.string.reader_bookmark_illegal)
            } else {
                TraceUtil.trace(TAG, " createBookMarker withComment: $needComment", bookmark)
                // With a comment, the edit sheet opens and nothing is saved yet. Without one, the
                // bookmark is saved right away. onMarkEdit(Bookmark) saves through the same view
                // model call.
                if (needComment) {
                    ReaderMarkEditBottomSheetDialogFragment
                        .newInstance(
                            bookmark
                        )
                        .show(supportFragmentManager, "ReaderMarkEditBottomSheet")
                } else {
                    viewModel.createBookMarker(ReadBook.book, fileObject?.driveId, fileObject?.fileId, bookmark)
                }
            }
        }
    }
    /**
     * Runs after a menu action, closing both menus and clearing the selection in curPage and in
     * the ReadView.
     */
    override fun onMenuActionFinally() {
        binding.run {
            textActionSelectMenu?.dismiss()
            textActionMarkMenu?.dismiss()
            readView.curPage.cancelSelect()
            readView.setTextSelected(false)
        }
    }

    fun keyPage(direction: PageDirection) {
        // Only real turns hide the jump-back tip. NONE still cancels the selection and reaches the
        // delegate.
        if (direction == PageDirection.NEXT || direction == PageDirection.PREV) {
            progressPageBackControl.hideProgressPageBack()
        }
        binding.readView.cancelSelect()
        // Clears the delegate's cancel flag before each key turn.
        binding.readView.pageDelegate?.isCancel = false
        binding.readView.pageDelegate?.keyTurnPage(direction)
    }

    override fun upMenuView() {
        lifecycleScope.launch {
            binding.readMenu.run {
                // Previous is enabled unless the current chapter is index 0, and next is enabled
                // unless it is the last one. Example: with chapterSize 10 and durChapterIndex 9,
                // next is disabled.
                updateView(ReadBook.book?.name, ReadBook.durChapterIndex != 0, ReadBook.durChapterIndex != ReadBook.chapterSize - 1)
            }
        }
    }


    override fun contentLoadFinish() {
        // A non-null result pairs a first-time flag with the load time. Every load reports its
        // time, and first loads also send a second event.
        val loadResult = ReadBook.bookLoadDone()
        if (loadResult != null) {
            val isFirstTime = loadResult.first
            val loadTime = loadResult.second
            onTracePerformance("Button-click_enter_time", mapOf(
                "time" to loadTime.toString()
            ))
            if (isFirstTime) {
                onTracePerformance("Button-click_enter_first_time", mapOf(
                    "time" to loadTime.toString()
                ))
            }
        }
        loadStates = true
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean, success: (() -> Unit)?) {
        lifecycleScope.launch {
            binding.readView.upContent(relativePosition, resetPageOffset)
            // Page progress is refreshed only for the current page (relativePosition 0) and only
            // once the chapter is done. The success callback then runs on the same coroutine after
            // the view update.
            if (relativePosition == 0 && ReadBook.isDoneChapter) {
                upProgress()
            }
            loadStates = false
            success?.invoke()
        }
    }

    fun upProgress() {
        ReadBook.getPageProgress(binding.readView.curPage.textPage)?.let {
            binding.readMenu.updatePageProgress(it)
        }
    }

    override fun upPageAnim(upRecorder: Boolean) {
        lifecycleScope.launch {
            binding.readView.upPageAnim(upRecorder)
        }
    }

    /**
     * Only sets the flag. The reload waits until the next onResume.
     */
    override fun notifyBookChanged() {
        bookChanged = true
    }

    override fun updateChapterProgressLoading(progress: Int) {
        lifecycleScope.launch {
            binding.readMenu.updateLoadingProgress(progress)
        }
    }

    /**
     * Duration is traced only when present. The menu then learns the total page count, and the
     * progress is taken from the page currently shown.
     */
    override fun loadChapterDone(totalPageSize: Int, duration: Long?) {
        duration?.let {
            onTracePerformance("Button-click_book_paging_time", mapOf(
                "time" to duration.toString()
            ))
        }
        lifecycleScope.launch {
            binding.readMenu.bindAllTextChapter(totalPageSize)
            ReadBook.getPageProgress(binding.readView.curPage.textPage)?.let {
                binding.readMenu.updatePageProgress(it)
            }
        }
    }

    override fun pageChanged() {
        // The view update runs in lifecycleScope, while the save is started from ReadBook's
        // executor.
        lifecycleScope.launch {
            pageChanged = true
            binding.readView.onPageChange()
        }
        executor.execute {
            startBackupJob()
        }
    }

    fun startBackupJob() {
        // A newer page change cancels a save coroutine that hasn't finished, so rapid turns don't
        // pile up saves.
        backupJob?.cancel()
        backupJob = lifecycleScope.launch(Dispatchers.IO) {
            ReadBook.saveRead()
        }
    }

    override fun showActionMenu() {
        binding.readMenu.runMenuIn()
    }

    override fun onTouchPage() {
        progressPageBackControl.hideProgressPageBack()
        upProgress()
    }

    /**
     * Returns true only when the mark menu was showing and has now been dismissed.
     */
    override fun dismissActionMenu(): Boolean {
        if (textActionMarkMenu?.isShowing == true) {
            textActionMarkMenu?.dismiss()
            return true
        }
        return false
    }

    override fun onMenuDisplayChange(topChange: Boolean, bottomChange: Boolean) {
        // When both change, only the top branch runs, so the navigation bar color isn't updated in
        // that call.
        when {
            topChange -> upSystemUiVisibility(isInMultiWindow)
            bottomChange -> upNavigationBarColor()
        }
    }

    override fun upSystemUiVisibility() {
        upSystemUiVisibility(isInMultiWindow)
        upNavigationBarColor()
    }

    override fun onTextMarkPress(textLine: TextLine, column: TextColumn, mark: TextMark.TextMarkData) {
        textActionMarkMenu?.dismiss()
        // A dashed mark carries a comment and opens the comment dialog. A filled mark opens the
        // mark action menu at its column.
        when (mark) {
            is TextMark.TextMarkData.Dashed -> {
                showCommentMarkDialog(mark)
            }
            is TextMark.TextMarkData.Fill -> {
                showMarkMenu(mark, textLine, column)
            }
        }
    }

    override fun onTextAloudPress(textLine: TextLine, column: TextColumn, textAloudState: TextReadAloud) {
        // Toggles playback and traces the new state. Pausing from the text also shows a toast.
        val state = toggleTTSPlay()
        when(state) {
            TextReadAloud.PLAY -> onTraceClick("Button-click_book_text_listen_continue")
            TextReadAloud.PAUSE -> {
                onTraceClick("Button-click_book_text_listen_pause")
                CustomToast.showToast(R.string.reader_tts_pause_by_text)
            }
            else -> { /* ignored */ }
        }
    }
    fun showMarkMenu(mark: TextMark.TextMarkData.Fill, textLine: TextLine, column: BaseColumn) {
        // The anchor sits at the column's start and the line's top, with headerHeight added to
        // move from page coordinates to view coordinates.
        binding.textMenuPosition.x = column.start
        binding.textMenuPosition.y = textLine.lineTop + headerHeight
        val navigationBarHeight =
            if (!ReadBookConfig.hideNavigationBar && navigationBarGravity == Gravity.BOTTOM) {
                navigationBarHeight
            } else {
                0
            }
        if (textActionMarkMenu == null) {
            textActionMarkMenu = TextActionMarkMenu(this, enableCloudFileMenuMore(), this)
        }
        textActionMarkMenu?.show(
            binding.textMenuPosition,
            navigationBarHeight + this.binding.root.height,
            binding.textMenuPosition.x.toInt(),
            binding.textMenuPosition.y.toInt(),
            textLine.lineBottom.toInt(),
            column.end.toInt(),
            (textLine.lineBottom + headerHeight).toInt(),
            mark
        )
    }
    /**
     * Shows the mark's comment with edit and delete buttons. The dialog is kept in alertMarkDialog
     * so closeAnchorViewOperation can dismiss it. Both buttons dismiss it and clear the reference.
     */
    fun showCommentMarkDialog(mark: TextMark.TextMarkData.Dashed) {
        onTraceClick("Button-click_book_text_note")
        val inflate = ViewReaderPopupMarkBinding.inflate(LayoutInflater.from(this), null, false)

        val builder = AlertDialog.Builder(this, R.style.BottomFileCreateDialogStyle)

        builder.setView(inflate.root)
        val alertDialog = builder.create()
        val noteText = inflate.noteText
        noteText.text = mark.comment

        inflate.icEdit.setOnClickListener {
            onTraceClick("Button-click_book_text_note_modify")
            ReaderMarkEditBottomSheetDialogFragment
                .newInstance(
                    mark
                )
                .show(supportFragmentManager, "ReaderMarkEditBottomSheet")
            alertDialog.dismiss()
            alertMarkDialog = null
        }

        inflate.icTrash.setOnClickListener {
            onTraceClick("Button-click_book_text_note_delete")
            viewModel.deleteBookMarker(ReadBook.book, fileObject?.driveId, fileObject?.fileId, mark.id, mark.path)
            alertDialog.dismiss()
            alertMarkDialog = null
        }

        alertDialog.show()
        alertMarkDialog = alertDialog
    }

    override fun onLayoutPageCompleted(index: Int, page: TextPage) {
        binding.readView.onLayoutPageCompleted(index, page)
    }
    override fun onMenuShow() {
        updateProgressPageBack()
    }

    override fun onMenuHide() {
        updateProgressPageBack()
    }

    override fun openPageAnimStyle() {
        binding.readMenu.runMenuOut {
            ReaderStyleAnimDialogFragment.newInstance().show(supportFragmentManager,
                "ReaderStyleAnimDialogFragment"
            )
        }
    }

    /**
     * The position held before the jump is captured first. The completion callback can then offer
     * the jump-back tip to it once the new chapter opens.
     */
    override fun openChapter(chapterIndex: Int, durChapterPos: Int) {
        val lastDurChapterIndex = ReadBook.durChapterIndex
        val lastDurChapterPos = ReadBook.durChapterPos
        viewModel.openChapter(chapterIndex, durChapterPos) {
            showProgressPageBack(lastDurChapterIndex, lastDurChapterPos)
        }
    }

    override fun onMenuClickMore() {
        progressPageBackControl.hideProgressPageBack(true)
    }

    override fun onMenuTouchMore() {
        progressPageBackControl.hideProgressPageBack(true)
    }

    fun showProgressPageBack(lastDurChapterIndex: Int, lastDurChapterPos: Int) {
        // Passes the bottom menu height so the tip is laid out with the menu's height in mind.
        // updateProgressPageBack re-applies it whenever the menu shows or hides.
        progressPageBackControl.showProgressPageBack(lastDurChapterIndex, lastDurChapterPos, binding.readMenu.bottomMenuHeight)
    }
    fun updateProgressPageBack() {
        progressPageBackControl.updateProgressPageBack(binding.readMenu.bottomMenuHeight)
    }

    override fun moveToNextChapter() {
        onTraceClick("Button-click_book_next_chapter")
        ReadBook.moveToNextChapter(true)
    }
    override fun moveToPrevChapter() {
        onTraceClick("Button-click_book_previous_chapter")
        // The two chapter moves pass different argument lists to ReadBook: next passes true, and
        // previous passes true and false.
        ReadBook.moveToPrevChapter(true, false)
    }

    override fun onTTSClick(fromIntro: Boolean) {
        val curPage = binding.readView.curPage
        onTraceClick("Button-click_book_listen_component_detail")
        // A null position means the page isn't ready, so the waiting toast is shown. Unlike
        // aloudHere, the TTS screen is launched with null as its third argument, and it returns
        // silently when the Intent has no extras.
        val pos = curPage.currentPageChapterIndexAndPos
        if (pos == null) {
            CustomToast.showToast(R.string.reader_tts_waiting)
        } else {
            val bundle = intent.extras ?: return
            ReaderTTSActivity.launch(this, bundle, null, pos.first, pos.second)
        }
    }

    override fun onTTSClose() {
        onTraceClick("Button-click_book_listen_component_close")
        TTSHelper.stop(this)
    }

    override fun onTTSTogglePlay() {
        val state = toggleTTSPlay()
        when(state) {
            TextReadAloud.PLAY -> onTraceClick("Button-click_book_listen_component_continue")
            TextReadAloud.PAUSE -> onTraceClick("Button-click_book_listen_component_pause")
            else -> { /* ignored */ }
        }
    }

    /**
     * Reads TTSHelper.isPlay to decide. It pauses when playing and resumes otherwise, returning
     * the state just requested.
     */
    fun toggleTTSPlay() : TextReadAloud {
        return if (TTSHelper.isPlay) {
            TTSHelper.pause(this)
            TextReadAloud.PAUSE
        } else {
            TTSHelper.resume(this)
            TextReadAloud.PLAY
        }
    }

    override fun onChapterClick(bookCatalog: BookCatalog) {
        // The chapter opens only after the menu's exit animation callback runs. The previous
        // position is captured then for the jump-back tip.
        binding.readMenu.runMenuOut {
            onTraceClick("Button-click_book_contents_chapter")
            val lastDurChapterIndex = ReadBook.durChapterIndex
            val lastDurChapterPos = ReadBook.durChapterPos
            viewModel.openChapter(bookCatalog) {
                showProgressPageBack(lastDurChapterIndex, lastDurChapterPos)
            }
        }
    }

    override fun onMarkClick(bookmark: Bookmark): Boolean {
        onTraceClick("Button-click_book_note_detail")
        // A negative chapterPos shows a failure toast but still opens the chapter at position 0
        // with the menu left open. The return value reports whether the bookmark had a position.
        val hasPos = bookmark.chapterPos >= 0
        val chapterPos = if (hasPos) bookmark.chapterPos else 0
        if (hasPos) {
            binding.readMenu.runMenuOut()
        } else {
            CustomToast.showToast(R.string.reader_mark_open_failed)
        }
        viewModel.openChapter(bookmark.chapterIndex, chapterPos)
        return hasPos
    }

    override fun onMarkEdit(mark: TextMark.TextMarkData.Dashed) {
        viewModel.updateBookMark(ReadBook.book, fileObject?.driveId, fileObject?.fileId, mark)
    }

    override fun onMarkEdit(bookmark: Bookmark) {
        viewModel.createBookMarker(ReadBook.book, fileObject?.driveId, fileObject?.fileId, bookmark)
    }

    override fun onStyleFontSizeChanged(fontSize: Int) {
        TraceUtil.trace(TAG, " onStyleFontSize ", fontSize)
        onTraceClick("Button-click_book_font_size", mapOf("value" to fontSize.toString()))
        val textSize = ReadBookConfig.textSize
        // Posts [8, 5] only when the size really changes: ChapterProvider.upStyle, then a full
        // chapter reload once init is finished.
        if (textSize != fontSize) {
            ReadBookConfig.textSize = fontSize
            LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(8, 5))
        }
    }

    override fun onStyleLineHeightChanged(lineHeight: Int) {
        TraceUtil.trace(TAG, " onStyleLineHeightChanged ", lineHeight)
        onTraceClick("Button-click_book_line_spacing", mapOf("value" to lineHeight.toString()))
        val lineSpacingExtra = ReadBookConfig.lineSpacingExtra
        // Same rule as font size: unchanged values post nothing, and changes post [8, 5].
        if (lineSpacingExtra != lineHeight) {
            ReadBookConfig.lineSpacingExtra = lineHeight
            LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(8, 5))
        }
    }

    override fun onStyleContentPaddingChanged(padding: Int) {
        TraceUtil.trace(TAG, " onStyleContentPaddingChanged ", padding)
        onTraceClick("Button-click_book_margin", mapOf("value" to padding.toString()))
        val paddingLeftDp = ReadBookConfig.paddingLeft
        // Skips the work only when both padding values already equal the new one. Otherwise all
        // four padding values are set and [2, 5] is posted, which restyles the ReadView and then
        // reloads chapters.
        if (paddingLeftDp == ReadBookConfig.paddingRight &&
            paddingLeftDp == padding) {
            return
        }
        ReadBookConfig.paddingLeft = padding
        ReadBookConfig.paddingRight = padding
        ReadBookConfig.footerPaddingLeft = padding
        ReadBookConfig.footerPaddingRight = padding
        LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(2, 5))
    }

    override fun onStyleColorChanged(colorConfig: ReadBookConfig.ColorConfig?) {
        TraceUtil.trace(TAG, " onStyleColorChanged ", colorConfig?.name)
        // A null config is traced as "auto". Posting [1, 2, 6] recolors the menu, background and
        // cursors, then restyles, then re-runs upContent without resetting the offset.
        onTraceClick("Button-click_book_background_color", mapOf("value" to (colorConfig?.name
            ?: "auto")))
        ReadBookConfig.updateColorConfig(colorConfig)
        LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(1, 2, 6))
    }

    /**
     * Indexes outside 0..3 trace an empty method. The book's own pageAnim is cleared before the
     * global one is set.
     */
    override fun onStylePageAnimChanged(pageAnim: Int) {
        TraceUtil.trace(TAG, " onStylePageAnimChanged ", pageAnim)
        onTraceClick("Button-click_book_page_turning_method", mapOf("method" to mapOf(
            0 to "sliding_cover",
            1 to "sliding_scroll",
            2 to "sliding_simulation",
            3 to "rolling"
        )[pageAnim].orEmpty()))
        ReadBook.book?.pageAnim = null
        ReadBookConfig.pageAnim = pageAnim
        // The view's page animation is updated before the current chapter content reloads.
        binding.readView.upPageAnim()
        ReadBook.loadDurChapterRelatedContent(false)
    }

    override fun onTraceClick(ctrlName: String?, extras: Map<String, String>?) {
        readerTraceControl?.onTraceClick(ctrlName, extras)
    }

    override fun onTracePerformance(eventName: String?, extras: Map<String, String>?) {
        readerTraceControl?.onTracePerformance(eventName, extras)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popups before the ReadView is torn down. Unregistering here stops further
        // ReadBook callbacks to this instance.
        textActionSelectMenu?.dismiss()
        textActionMarkMenu?.dismiss()
        binding.readView.onDestroy()
        ReadBook.unregister(this)
    }

    override fun onImageLongPress(x: Float, y: Float, src: String) {
    }

    companion object {
        const val TAG = "ReaderActivity"
        const val DEFAULT_KEEP_LIGHT_TIME = -1
        const val PROGRESS_BACK_TIPS_TIME = 2

        /**
         * Opens the reader for a book url and FileObject. onCreate finishes at once if no
         * FileObject is given.
         */
        fun launch(context: Context, bookUrl: String, fileObject: FileObject) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtra("key_book_url", bookUrl)
            intent.putExtra("key_file_object", fileObject)
            context.startActivity(intent)
        }

        /**
         * Copies the given extras, then sets the chapter index and position. Values already in the
         * extras under the same keys are replaced.
         */
        fun launch(context: Context, extras: Bundle, bookChapterIndex: Int, bookChapterPos: Int) {
            val intent = Intent(context, ReaderActivity::class.java)
            intent.putExtras(extras)
            intent.putExtra("key_chapter_index", bookChapterIndex)
            intent.putExtra("key_chapter_pos", bookChapterPos)
            context.startActivity(intent)
        }
    }
}
