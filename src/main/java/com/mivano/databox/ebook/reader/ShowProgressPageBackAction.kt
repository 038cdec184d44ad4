/*
 * Keeps a chapter index and position, and on invoke passes them to
 * ReaderActivity.showProgressPageBack.
 */
package com.mivano.databox.ebook.reader

class ShowProgressPageBackAction(private val activity: ReaderActivity, private val lastDurChapterIndex: Int, private val lastDurChapterPos: Int) : () -> Unit {
    override fun invoke() {
        activity.showProgressPageBack(lastDurChapterIndex, lastDurChapterPos)
    }
}
