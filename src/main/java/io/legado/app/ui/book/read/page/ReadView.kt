/*
 * Hosts a single PageView that fills the frame and turns touches into reading actions. Each touch
 * event goes through a GestureDetector. A tap cancels a selection, closes the action menu, goes to
 * the page's own click handling, or else turns the page or opens the menu, depending on which
 * third was tapped. A long press starts a selection, and a mostly horizontal fling turns a page.
 * Page turns go through PageDelegate to the TextPageFactory, which moves the reading position, and
 * the shown page is set again through upContent. The hosting Context is cast to the callback
 * interfaces, so events are reported only if it implements them.
 */
package io.legado.app.ui.book.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import io.legado.app.ui.book.read.page.delegate.PageDelegate
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import io.legado.app.ui.book.read.page.provider.TextPageFactory
import kotlin.math.abs

/**
 * The reading area: shows the current page; a tap on the left or right third turns the page back
 * or on, a tap in the middle opens the menu, a swipe turns the page, a long press selects text.
 */
class ReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Looked up on each use; when the context does not implement CallBack, every callback call is
     * skipped by the safe call.
     */
    private val callBack: CallBack? get() = context as? CallBack

    val curPage: PageView = PageView(context)
    val pageFactory = TextPageFactory()
    /**
     * Replaced by upPageAnim and set to null by onDestroy, after which turn does nothing.
     */
    var pageDelegate: PageDelegate? = PageDelegate(this)
        private set

    /** Pages turn one at a time; the reader does not scroll. */
    val isScroll: Boolean get() = false

    /**
     * pressDown is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and is read through
     * hasPressDown.
     */
    private var pressDown = false
    /**
     * While set, the next tap only cancels the selection, and flings turn no page.
     */
    private var isTextSelected = false

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down is what lets the detector go on to report taps, long presses and
        // flings.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Checks run in order: an open selection, then an open action menu, then the page's
            // own click. Each one ends the tap, and only then do the position zones apply.
            if (isTextSelected) {
                cancelSelect()
                return true
            }
            if (callBack?.dismissActionMenu() == true) return true
            if (curPage.onClick(e.x, e.y)) return true
            // With a width of 900 px, x below 300 turns back, x above 600 turns on, and anything
            // from 300 to 600 shows the menu.
            when {
                e.x < width / 3f -> turn(PageDirection.PREV)
                e.x > width * 2 / 3f -> turn(PageDirection.NEXT)
                else -> callBack?.showActionMenu()
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            curPage.longPress(e.x, e.y)
            // A selection counts as started only if the long press gave the page a selection
            // start.
            isTextSelected = curPage.selectStartChapterIndexAndPos != null
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Mostly vertical flings are ignored. A leftward fling (negative velocityX) turns
            // forward, a rightward one back.
            if (isTextSelected || abs(velocityX) < abs(velocityY)) return false
            turn(if (velocityX < 0) PageDirection.NEXT else PageDirection.PREV)
            return true
        }
    })

    init {
        // The page fills the frame, and the context, if it implements the content view's callback,
        // receives its events.
        addView(curPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        (context as? ContentTextView.CallBack)?.let { curPage.setCallBack(it) }
    }

    private fun turn(direction: PageDirection) {
        // isCancel is cleared first so a cancelled state left over from before does not block this
        // turn.
        pageDelegate?.isCancel = false
        pageDelegate?.keyTurnPage(direction)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressDown = true
                callBack?.onTouchPage()
                callBack?.screenOffTimerStart()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pressDown = false
        }
        // Every event goes to the detector and is consumed here, so parent views never get the
        // touches.
        gestureDetector.onTouchEvent(event)
        return true
    }

    fun hasPressDown(): Boolean = pressDown

    /** Shows the page the book stands at (relativePosition: the chapter changed is before or after the current one). */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        // Only relativePosition 0 sets the page again, from the factory's current page; other
        // values leave the shown page as it is.
        if (relativePosition == 0) {
            curPage.setContent(pageFactory.curPage)
        }
    }

    fun upBg() = curPage.upBg()

    fun upStyle() {
        // ChapterProvider's paints and sizes are updated first, then the page view restyles and
        // redraws.
        ChapterProvider.upStyle()
        curPage.upStyle()
    }

    fun upBgAlpha() = curPage.upBgAlpha()

    fun upPageSlopSquare() {}

    fun invalidateTextPage() = curPage.invalidateContent()

    fun submitRenderTask() = curPage.invalidateContent()

    fun upStatusBar() = curPage.requestLayout()

    fun upTime() = curPage.upTime()

    /**
     * Any selection is dropped whenever the page changes.
     */
    fun onPageChange() {
        cancelSelect()
    }

    fun upPageAnim(upRecorder: Boolean = false) {
        // A fresh delegate starts with isCancel false.
        pageDelegate = PageDelegate(this)
    }

    fun onLayoutPageCompleted(index: Int, page: TextPage) {
        // Only pages with the same index as the shown one cause a redraw. index is the place
        // within a chapter, so chapters are not compared.
        if (page.index == curPage.textPage.index) curPage.invalidateContent()
    }

    fun getSelectText(): String = curPage.selectedText

    fun cancelSelect() {
        // Clears the flag as well as the page's selection, so taps and flings behave normally
        // again.
        isTextSelected = false
        curPage.cancelSelect()
    }

    fun setTextSelected(selected: Boolean) {
        isTextSelected = selected
    }

    fun onDestroy() {
        pageDelegate = null
    }

    interface CallBack {
        val isInitFinish: Boolean

        fun showActionMenu()

        fun onTouchPage()

        fun dismissActionMenu(): Boolean

        fun screenOffTimerStart()

        fun upSystemUiVisibility()

        fun onLongScreenshotTouchEvent(event: MotionEvent): Boolean
    }
}
