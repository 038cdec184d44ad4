/*
 * Holds one shared layout state (view size, margins, content area, paints and line heights) and
 * uses it to cut a chapter's text into TextPage objects. upStyle reads text size, colour and
 * spacing from ReadBookConfig and then calls upLayout. upViewSize stores the view size and calls
 * upLayout, which works out the margins and the content area. getTextChapter needs a non-empty
 * content area; with a zero area it returns a chapter with one empty page. Each line gets one
 * TextColumn per character, placed by the paint's widths, and the chapter's bookmarks become
 * TextMarks.
 */
package io.legado.app.ui.book.read.page.provider

import android.graphics.Typeface
import android.text.TextPaint
import com.mivano.databox.library.AppContext
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextLine
import io.legado.app.ui.book.read.page.entities.TextMark
import io.legado.app.ui.book.read.page.entities.TextPage
import io.legado.app.ui.book.read.page.entities.column.TextColumn

/**
 * Lays a chapter's text out into pages: the page's content area is the view's size less the
 * margins; lines are broken by the text paint's widths, a paragraph starts indented by two
 * characters, the title is set in bold at the top of the first page.
 */
object ChapterProvider {

    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var paddingRight = 0
        private set
    var paddingBottom = 0
        private set
    var visibleWidth = 0
        private set
    var visibleHeight = 0
        private set

    val contentPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    val titlePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    var lineHeight = 0f
        private set
    var titleLineHeight = 0f
        private set
    var paragraphSpacing = 0f
        private set
    private var indentWidth = 0f

    /**
     * Read from the app's display metrics on every use.
     */
    private val density: Float get() = AppContext.get().resources.displayMetrics.density
    private val scaledDensity: Float get() = AppContext.get().resources.displayMetrics.scaledDensity

    init {
        upStyle()
    }

    /** Takes the text size, spacing and colours from the reading style. */
    fun upStyle() {
        // The configured size is scaled by scaledDensity: 20 at scaledDensity 3 gives 60 px, and
        // the title is 1.2 times that, 72 px.
        contentPaint.textSize = ReadBookConfig.textSize * scaledDensity
        contentPaint.color = ReadBookConfig.textColor
        titlePaint.textSize = contentPaint.textSize * 1.2f
        titlePaint.typeface = Typeface.DEFAULT_BOLD
        titlePaint.color = ReadBookConfig.textColor
        // lineSpacingExtra counts in tenths of the text size: 12 with 60 px text gives a 72 px
        // line, and the paragraph gap, a third of that, is 24 px.
        lineHeight = contentPaint.textSize * ReadBookConfig.lineSpacingExtra / 10f
        titleLineHeight = titlePaint.textSize * ReadBookConfig.lineSpacingExtra / 10f
        paragraphSpacing = lineHeight / 3
        // The indent is the width of two ideographic spaces in the content paint.
        indentWidth = contentPaint.measureText("\u3000\u3000")
        upLayout()
    }

    fun upViewSize(width: Int, height: Int) {
        // Zero or negative sizes, as before a view is measured, are ignored, so the last good size
        // is kept.
        if (width > 0 && height > 0) {
            viewWidth = width
            viewHeight = height
            upLayout()
        }
    }

    /** Takes the margins from the reading style and works out the content area. */
    fun upLayout() {
        paddingLeft = (ReadBookConfig.paddingLeft * density).toInt()
        paddingRight = (ReadBookConfig.paddingRight * density).toInt()
        // Top and bottom margins are fixed at 10 dp; left and right come from the style.
        paddingTop = (10 * density).toInt()
        paddingBottom = (10 * density).toInt()
        // Clamped at zero, so margins wider than the view give an empty area, which getTextChapter
        // lays nothing out in.
        visibleWidth = (viewWidth - paddingLeft - paddingRight).coerceAtLeast(0)
        visibleHeight = (viewHeight - paddingTop - paddingBottom).coerceAtLeast(0)
    }

    /** The chapter's content (a paragraph a line) laid out into pages, with its bookmarks as marks. */
    fun getTextChapter(
        book: Book,
        bookChapter: BookChapter,
        displayTitle: String,
        content: String,
        chapterSize: Int,
        bookmarks: List<Bookmark> = emptyList()
    ): TextChapter {
        val pages = arrayListOf<TextPage>()
        var page = TextPage(0, displayTitle, chapterIndex = bookChapter.index)
        var y = 0f
        // Closes the current page and starts the next one, with its index equal to the number of
        // pages so far and y back at the top.
        fun newPage() {
            pages.add(page)
            page = TextPage(pages.size, displayTitle, chapterIndex = bookChapter.index)
            y = 0f
        }

        fun layoutParagraph(text: String, chapterStart: Int, paint: TextPaint, height: Float, isTitle: Boolean) {
            var start = 0
            while (start < text.length) {
                // Only the first line of a body paragraph is indented; title lines and wrapped
                // lines start at the left margin.
                val indent = if (start == 0 && !isTitle) indentWidth else 0f
                // breakText counts how many characters fit in the width. At least one is taken, so
                // a line too narrow for a single character still moves forward and the loop ends.
                val count = paint.breakText(text, start, text.length, true, visibleWidth - indent, null).coerceAtLeast(1)
                // A line that would pass the bottom starts a new page, except on an empty page, so
                // each page gets at least one line even if it overflows.
                if (y + height > visibleHeight && page.lines.isNotEmpty()) newPage()
                val lineText = text.substring(start, start + count)
                // The baseline centres the text in the line: a 72 px line with 60 px text and a
                // descent of 15 puts it at 72 - 15 - 6 = 51 below lineTop. chapterPosition adds
                // the offset within the paragraph to the paragraph's start in the content.
                val line = TextLine(
                    text = lineText,
                    lineTop = y,
                    lineBase = y + height - paint.descent() - (height - paint.textSize) / 2,
                    lineBottom = y + height,
                    chapterPosition = chapterStart + start,
                    isTitle = isTitle,
                    isParagraphEnd = start + count >= text.length
                )
                val widths = FloatArray(lineText.length)
                paint.getTextWidths(lineText, widths)
                // Columns hold x including the left margin, while the line's y values count from
                // the content area's top.
                var x = paddingLeft + indent
                widths.forEachIndexed { i, w ->
                    line.columns.add(TextColumn(x, x + w, lineText[i].toString()))
                    x += w
                }
                page.lines.add(line)
                y += height
                start += count
            }
            // The paragraph gap is added without checking the page bottom; the next line's check
            // deals with it.
            y += paragraphSpacing
        }

        if (visibleWidth > 0 && visibleHeight > 0) {
            if (displayTitle.isNotEmpty()) {
                // The title is laid out at chapter position 0, the same as the first paragraph,
                // and an extra line height follows it.
                layoutParagraph(displayTitle, 0, titlePaint, titleLineHeight, true)
                y += lineHeight
            }
            var pos = 0
            // pos tracks each paragraph's start in content, adding its length plus one for the
            // newline: paragraphs "ab" and "cde" start at 0 and 3. Empty lines get no layout but
            // are still counted.
            content.split('\n').forEach { paragraph ->
                if (paragraph.isNotEmpty()) {
                    layoutParagraph(paragraph, pos, contentPaint, lineHeight, false)
                }
                pos += paragraph.length + 1
            }
        }
        // The last page is added if it has lines, or if there is no page yet, so the chapter
        // always has at least one page.
        if (page.lines.isNotEmpty() || pages.isEmpty()) pages.add(page)
        // Only this chapter's bookmarks with a non-negative position become marks. A bookmark with
        // a note (content) is dashed, one without a note filled. Each mark spans from chapterPos
        // to chapterPos plus the length of the bookmarked text.
        val marks = bookmarks.filter { it.chapterIndex == bookChapter.index && it.chapterPos >= 0 }.map {
            val data = if (it.content.isNullOrEmpty()) {
                TextMark.TextMarkData.Fill(it.id, it.path, it.bookText, it.chapterIndex, it.chapterPos)
            } else {
                TextMark.TextMarkData.Dashed(it.id, it.path, it.bookText, it.chapterIndex, it.chapterPos, it.content!!)
            }
            TextMark(it.chapterPos, it.chapterPos + it.bookText.length, data)
        }
        // The chapter index is also used as the position, and the TextChapter constructor links
        // each page back to it.
        return TextChapter(bookChapter, bookChapter.index, displayTitle, pages, chapterSize, marks, content)
    }
}
