/*
 * Shows one reading page, built from the views of its layout binding: header and footer text
 * views, a background view, and a content text view that draws the page and handles selection.
 * setContent puts the title in the header and the page count and clock in the footer, then hands
 * the page to the content view. The read view calls upStyle, upBg and upTime when the settings or
 * the time change. Touch points arrive relative to this view (or on screen, for selection drags)
 * and are moved into the content view's own coordinates before being passed on.
 */
package io.legado.app.ui.book.read.page

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.mivano.databox.reader2.databinding.ViewBookPageBinding
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.entities.TextPage
import java.util.Date

/**
 * One page on screen: the header (chapter title), the text and the footer (time, page number).
 */
class PageView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame.
     */
    private val binding = ViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)
    private val contentTextView: ContentTextView get() = binding.contentTextView

    /**
     * This is whatever page the content view last got through setContent.
     */
    val textPage: TextPage get() = contentTextView.textPage

    /** Where the text starts, below the header. */
    val headerHeight: Int get() = contentTextView.top

    val reverseStartCursor: Boolean get() = contentTextView.reverseStartCursor
    val reverseEndCursor: Boolean get() = contentTextView.reverseEndCursor

    /** The chapter and position the page starts at; null for a message page. */
    val currentPageChapterIndexAndPos: Pair<Int, Int>?
        get() = textPage.takeIf { !it.isMsgPage }?.let { it.chapterIndex to it.chapterPosition }

    /** The chapter and position the selection starts at; null without a selection. */
    val selectStartChapterIndexAndPos: Pair<Int, Int>?
        get() = contentTextView.selectStart?.let { textPage.chapterIndex to it }

    /**
     * Colours and the background are applied once at creation, before any page is set.
     */
    init {
        upStyle()
    }

    fun setContent(page: TextPage) {
        binding.tvHeaderLeft.text = page.title
        // Message pages show no page number. Otherwise the zero-based index is shown one-based:
        // index 2 of 10 pages gives "3/10".
        binding.tvFooterRight.text = if (page.isMsgPage) "" else "${page.index + 1}/${page.pageSize}"
        // The clock is refreshed each time a page is set, as well as on outside upTime calls.
        upTime()
        contentTextView.setContent(page)
    }

    fun upStyle() {
        val secondary = ReadBookConfig.textSecondaryColor
        // All six header and footer views share the secondary text colour.
        listOf(
            binding.tvHeaderLeft, binding.tvHeaderMiddle, binding.tvHeaderRight,
            binding.tvFooterLeft, binding.tvFooterMiddle, binding.tvFooterRight
        ).forEach { it.setTextColor(secondary) }
        upBg()
        // Redraws the content view so it picks up any style change.
        contentTextView.invalidate()
    }

    fun upBg() {
        // If Color.parseColor cannot read the background string, it throws, and white is used
        // instead.
        binding.vwBg.setBackgroundColor(runCatching { Color.parseColor(ReadBookConfig.config.curBgStr()) }.getOrDefault(Color.WHITE))
    }

    fun upBgAlpha() {
        binding.vwBg.alpha = 1f
    }

    fun upTime() {
        // Formats the current time with the device's 12- or 24-hour setting.
        binding.tvFooterLeft.text = DateFormat.getTimeFormat(context).format(Date())
    }

    fun invalidateContent() = contentTextView.invalidate()

    fun setCallBack(callBack: ContentTextView.CallBack) {
        contentTextView.callBack = callBack
    }

    /**
     * x and y are relative to this page view; subtracting the content view's left and top gives
     * its local point. The result tells the caller whether the content view handled the tap.
     */
    fun onClick(x: Float, y: Float): Boolean = contentTextView.click(x - contentTextView.left, y - contentTextView.top)

    fun longPress(x: Float, y: Float) = contentTextView.longPress(x - contentTextView.left, y - contentTextView.top)

    fun selectStartMove(x: Float, y: Float) {
        // Selection drags subtract the content view's position on screen, so x and y here must be
        // screen coordinates, unlike onClick and longPress.
        val loc = IntArray(2).also { contentTextView.getLocationOnScreen(it) }
        contentTextView.selectStartMove(x - loc[0], y - loc[1])
    }

    fun selectEndMove(x: Float, y: Float) {
        val loc = IntArray(2).also { contentTextView.getLocationOnScreen(it) }
        contentTextView.selectEndMove(x - loc[0], y - loc[1])
    }

    fun resetReverseCursor() = contentTextView.resetReverseCursor()

    fun cancelSelect() = contentTextView.cancelSelect()

    val selectedText: String get() = contentTextView.getSelectedText()

    fun createBookmark(): Bookmark? = contentTextView.createBookmark()
}
