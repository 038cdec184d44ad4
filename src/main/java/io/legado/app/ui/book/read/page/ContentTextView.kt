/*
 * ContentTextView maps every column of a non-title line to one chapter position: the line's
 * chapterPosition plus the column's index. Drawing, hit testing, marks and the selection all rely
 * on that mapping. The selection is kept as a half-open range [selectStart, selectEnd). The
 * long-press and cursor-drag methods change it and then call upSelection. upSelection reports
 * where the cursors go, in the parent's coordinates, and redraws. A change in the view's size is
 * passed to ChapterProvider and ReadBook, which lay the book out again.
 */
package io.legado.app.ui.book.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.mivano.databox.ebook.reader.TTSHelper
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.delegate.PageDelegate
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.entities.TextMark
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.entities.TextReadAloud
import io.legado.app.ui.book.read.page.entities.column.TextColumn
import io.legado.app.ui.book.read.page.provider.ChapterProvider
import io.legado.app.ui.book.read.page.provider.TextPageFactory

/**
 * Draws a page's lines with its marks (filled or dashed), the selection and the sentence being
 * read aloud; selects text by long press and the cursors, and tells taps on marks and on the
 * sentence read aloud.
 */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var callBack: CallBack? = null
    /**
     * An empty message page until setContent runs, so onDraw always has a page to draw.
     */
    var textPage: TextPage = TextPage.msgPage("")
        private set

    /** The selection, as positions in the chapter's text (end exclusive). */
    var selectStart: Int? = null
        private set
    private var selectEnd: Int? = null
    /**
     * Set when a cursor is dragged past the other end and the two ends swap. It stays set until
     * resetReverseCursor or cancelSelect.
     */
    var reverseStartCursor = false
        private set
    var reverseEndCursor = false
        private set

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A dash pattern of 8 pixels drawn and 6 left empty, for underlining Dashed marks.
     */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }

    /**
     * Keeps the current selection; only cancelSelect clears it.
     */
    fun setContent(page: TextPage) {
        textPage = page
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only when the size differs from the one ChapterProvider holds, so a repeat of the
        // same size does not lay out and recount every page again.
        if (w > 0 && h > 0 && (w != ChapterProvider.viewWidth || h != ChapterProvider.viewHeight)) {
            ChapterProvider.upViewSize(w, h)
            ReadBook.upPageSize()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = textPage
        val top = ChapterProvider.paddingTop.toFloat()
        // A message page is drawn as a single line at the top left, with no wrapping.
        if (page.isMsgPage) {
            val paint = ChapterProvider.contentPaint
            canvas.drawText(page.text, ChapterProvider.paddingLeft.toFloat(), top + paint.textSize, paint)
            return
        }
        val accent = ReadBookConfig.textActivatedColor
        // The highlight is the accent colour at alpha 60 of 255, so the text stays readable under
        // it.
        markPaint.color = ColorUtils.setAlphaComponent(accent, 60)
        dashPaint.color = accent
        dashPaint.strokeWidth = resources.displayMetrics.density
        val aloud = aloudRange()
        page.lines.forEach { line ->
            val paint = if (line.isTitle) ChapterProvider.titlePaint else ChapterProvider.contentPaint
            val color = paint.color
            line.columns.forEachIndexed { i, column ->
                column as TextColumn
                // For example, a line starting at chapter position 120 gives its fourth column (i
                // = 3) position 123.
                val pos = line.chapterPosition + i
                // Title lines never get marks, the selection or the read-aloud colour.
                if (!line.isTitle) {
                    val mark = page.textChapter.marksIn(pos, pos + 1).firstOrNull()
                    // A Fill mark and the selection use the same translucent rectangle.
                    if (mark?.data is TextMark.TextMarkData.Fill || isSelected(pos)) {
                        canvas.drawRect(column.start, top + line.lineTop, column.end, top + line.lineBottom, markPaint)
                    }
                    if (mark?.data is TextMark.TextMarkData.Dashed) {
                        val y = top + line.lineBottom - dashPaint.strokeWidth
                        canvas.drawLine(column.start, y, column.end, y, dashPaint)
                    }
                }
                // The paints are shared ChapterProvider objects. Their colour is changed for each
                // column and put back after the line, so other users of the paints are not left
                // with the accent colour.
                paint.color = if (!line.isTitle && aloud != null && pos in aloud) accent else color
                canvas.drawText(column.charData, column.start, top + line.lineBase, paint)
            }
            paint.color = color
        }
    }

    /** The part of this chapter's text being read aloud: from where speech is to the sentence's end. */
    private fun aloudRange(): IntRange? {
        val state = TTSHelper.getRunState() ?: return null
        if (state.bookChapterIndex != textPage.chapterIndex) return null
        val content = textPage.textChapter.getContent()
        val start = state.bookChapterPos
        if (start < 0 || start >= content.length) return null
        var end = start
        // Scans forward to the first sentence-ending mark or newline. That mark is included,
        // because the range is closed. If there is none, end equals content.length.
        while (end < content.length && content[end] !in "。！？!?\n") end++
        return start..end
    }

    private fun isSelected(pos: Int): Boolean {
        val s = selectStart ?: return false
        val e = selectEnd ?: return false
        // The range is half-open: with a selection of 10 to 15, positions 10 to 14 are selected.
        return pos in s until e
    }

    /** The line and column under the point (view coordinates), and the column's chapter position. */
    private fun hit(x: Float, y: Float): Triple<TextLine, TextColumn, Int>? {
        // Only y is moved into content coordinates; x is compared with the columns as it is.
        val contentY = y - ChapterProvider.paddingTop
        // Title lines are skipped, so taps, long presses and cursors never land on a title.
        val line = textPage.lines.firstOrNull { !it.isTitle && it.isTouch(contentY) } ?: return null
        val index = line.columnAt(x) ?: return null
        return Triple(line, line.getColumn(index), line.chapterPosition + index)
    }

    /** A tap: on a mark or the sentence read aloud it is told to the call back and taken. */
    fun click(x: Float, y: Float): Boolean {
        // A mark under the tap wins over the sentence being read aloud.
        val (line, column, pos) = hit(x, y) ?: return false
        textPage.textChapter.marksIn(pos, pos + 1).firstOrNull()?.let {
            callBack?.onTextMarkPress(line, column, it.data)
            return true
        }
        val aloud = aloudRange()
        if (aloud != null && pos in aloud) {
            // PLAY is passed while speech is playing, and PAUSE otherwise.
            callBack?.onTextAloudPress(line, column, if (TTSHelper.isPlay) TextReadAloud.PLAY else TextReadAloud.PAUSE)
            return true
        }
        return false
    }

    /** Selects the character under the point and shows the cursors and the text menu. */
    fun longPress(x: Float, y: Float) {
        val (_, _, pos) = hit(x, y) ?: return
        selectStart = pos
        // A long press selects exactly one character: [pos, pos + 1).
        selectEnd = pos + 1
        upSelection()
        callBack?.showTextActionMenu()
    }

    fun selectStartMove(x: Float, y: Float) {
        val (_, _, pos) = hit(x, y) ?: return
        val end = selectEnd ?: return
        // The start cursor was dragged onto or past the end. The old last character becomes the
        // start, and the range runs to the dragged character. For example, with an end of 15 and a
        // drag to 20, the range becomes [14, 21).
        if (pos >= end) {
            reverseStartCursor = true
            selectStart = end - 1
            selectEnd = pos + 1
        } else {
            selectStart = pos
        }
        upSelection()
    }

    fun selectEndMove(x: Float, y: Float) {
        val (_, _, pos) = hit(x, y) ?: return
        val start = selectStart ?: return
        // The end cursor was dragged before the start. The range becomes [pos, start + 1). For
        // example, with a start of 10 and a drag to 5, the range becomes [5, 11).
        if (pos < start) {
            reverseEndCursor = true
            selectEnd = start + 1
            selectStart = pos
        } else {
            selectEnd = pos + 1
        }
        upSelection()
    }

    fun resetReverseCursor() {
        reverseStartCursor = false
        reverseEndCursor = false
    }

    private fun upSelection() {
        val s = selectStart ?: return
        val e = selectEnd ?: return
        // The view's own top and left are added, so the cursor positions are in the parent's
        // coordinates.
        val top = ChapterProvider.paddingTop + this.top
        positionOf(s)?.let { (line, column) ->
            callBack?.upSelectedStart(column.start + left, line.lineBottom + top, line.lineTop + top)
        }
        // The end cursor sits after the last selected character, which is e - 1 because the end is
        // exclusive.
        positionOf(e - 1)?.let { (line, column) ->
            callBack?.upSelectedEnd(column.end + left, line.lineBottom + top)
        }
        invalidate()
    }

    private fun positionOf(pos: Int): Pair<TextLine, TextColumn>? {
        val line = textPage.lines.lastOrNull { !it.isTitle && it.chapterPosition <= pos } ?: return null
        // A position past the line's last column is clamped to that column, so a cursor beyond the
        // page's text rests on the last character of the page.
        val index = (pos - line.chapterPosition).coerceIn(0, line.columns.lastIndex)
        return line to line.getColumn(index)
    }

    fun cancelSelect() {
        val had = selectStart != null
        selectStart = null
        selectEnd = null
        resetReverseCursor()
        invalidate()
        // onCancelSelect is called only if a selection existed, so repeated calls do not report it
        // twice.
        if (had) callBack?.onCancelSelect()
    }

    fun getSelectedText(): String {
        val s = selectStart ?: return ""
        val e = selectEnd ?: return ""
        val content = textPage.textChapter.getContent()
        // Both ends are clamped to the chapter text's length, so positions from an older layout
        // still fall within the string.
        return content.substring(s.coerceIn(0, content.length), e.coerceIn(0, content.length))
    }

    /** A bookmark of the selection, with up to 20 characters of text before and after it. */
    fun createBookmark(): Bookmark? {
        val s = selectStart ?: return null
        val e = selectEnd ?: return null
        val book = ReadBook.book ?: return null
        val content = textPage.textChapter.getContent()
        val start = s.coerceIn(0, content.length)
        // end is held at least at start, so the substring below is never given a reversed range.
        val end = e.coerceIn(start, content.length)
        val text = content.substring(start, end)
        return Bookmark(
            bookUrl = book.bookUrl,
            bookName = book.name,
            bookAuthor = book.author,
            chapterIndex = textPage.chapterIndex,
            chapterPos = start,
            chapterName = textPage.textChapter.chapterDisplayTitle,
            bookText = text,
            localTextBefore = content.substring((start - 20).coerceAtLeast(0), start),
            localTextHighlight = text,
            localTextAfter = content.substring(end, (end + 20).coerceAtMost(content.length))
        )
    }

    interface CallBack {
        val headerHeight: Int
        val pageFactory: TextPageFactory
        val pageDelegate: PageDelegate?
        val isScroll: Boolean
        var isSelectingSearchResult: Boolean

        fun upSelectedStart(x: Float, y: Float, top: Float)

        fun upSelectedEnd(x: Float, y: Float)

        fun onCancelSelect()

        fun showTextActionMenu()

        fun onTextMarkPress(textLine: TextLine, column: TextColumn, mark: TextMark.TextMarkData)

        fun onTextAloudPress(textLine: TextLine, column: TextColumn, textAloudState: TextReadAloud)

        fun onImageLongPress(x: Float, y: Float, src: String)
    }
}
