/*
 * Reads the reading position held in ReadBook (chapter and page index, the laid-out previous,
 * current and next chapters, and any message) and returns the pages around it or moves it. A
 * missing chapter or page gives a message page built from ReadBook.msg, so the getters never
 * return null. The move methods check hasNext or hasPrev first, step within the chapter when they
 * can, and otherwise leave the chapter change to ReadBook.
 */
package io.legado.app.ui.book.read.page.provider

import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextPage

/**
 * The pages around the one being read: the previous, current and next page, across chapter ends.
 */
class TextPageFactory {

    private fun msg(): TextPage = TextPage.msgPage(ReadBook.msg ?: "")

    /**
     * True on any page except the first page of the first chapter.
     */
    fun hasPrev(): Boolean = ReadBook.durPageIndex > 0 || ReadBook.durChapterIndex > 0

    fun hasNext(): Boolean {
        // Without a laid-out current chapter, only the chapter count decides.
        val cur = ReadBook.curTextChapter ?: return ReadBook.durChapterIndex < ReadBook.chapterSize - 1
        return ReadBook.durPageIndex < cur.lastIndex || ReadBook.durChapterIndex < ReadBook.chapterSize - 1
    }

    val curPage: TextPage
        get() {
            // A set message takes precedence over any laid-out page.
            ReadBook.msg?.let { return TextPage.msgPage(it) }
            val cur = ReadBook.curTextChapter ?: return msg()
            return cur.getPage(ReadBook.durPageIndex) ?: msg()
        }

    val nextPage: TextPage
        get() {
            val cur = ReadBook.curTextChapter ?: return msg()
            if (ReadBook.durPageIndex < cur.lastIndex) return cur.getPage(ReadBook.durPageIndex + 1) ?: msg()
            // From the last page, the next page is the first page of the next chapter, if that
            // chapter is laid out.
            return ReadBook.nextTextChapter?.getPage(0) ?: msg()
        }

    val prevPage: TextPage
        get() {
            val cur = ReadBook.curTextChapter ?: return msg()
            if (ReadBook.durPageIndex > 0) return cur.getPage(ReadBook.durPageIndex - 1) ?: msg()
            // From the first page, the previous page is the last page of the previous chapter.
            return ReadBook.prevTextChapter?.let { it.getPage(it.lastIndex) } ?: msg()
        }

    fun moveToNext(upContent: Boolean): Boolean {
        if (!hasNext()) return false
        val cur = ReadBook.curTextChapter
        if (cur != null && ReadBook.durPageIndex < cur.lastIndex) {
            ReadBook.setPageIndex(ReadBook.durPageIndex + 1)
            // Only moves within a chapter ask the callback for a refresh here, with
            // resetPageOffset false; chapter moves pass upContent on to ReadBook.
            if (upContent) ReadBook.callBack?.upContent(resetPageOffset = false)
        } else {
            ReadBook.moveToNextChapter(upContent)
        }
        return true
    }

    fun moveToPrev(upContent: Boolean): Boolean {
        if (!hasPrev()) return false
        if (ReadBook.durPageIndex > 0) {
            ReadBook.setPageIndex(ReadBook.durPageIndex - 1)
            if (upContent) ReadBook.callBack?.upContent(resetPageOffset = false)
        } else {
            ReadBook.moveToPrevChapter(upContent)
        }
        return true
    }
}
