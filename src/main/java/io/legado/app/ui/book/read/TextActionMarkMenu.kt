/*
 * Builds its list of actions once, when the menu is made, and hands each tap to the call back.
 * show() keeps the tapped mark in markData and places the row through TextActionMenu.showAt. Every
 * selected action passes that mark along, so show() must have run before any tap.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.view.View
import com.mivano.databox.ebook.R
import io.legado.app.ui.book.read.page.entities.TextMark

/**
 * The actions on an underlined passage: remove the underline and write a note (for a book of the
 * drive), copy, share.
 */
class TextActionMarkMenu(
    context: Context,
    enableMark: Boolean,
    private val callBack: CallBack
) : TextActionMenu(context) {

    /**
     * Null until the first show(); each later show() replaces it, so taps act on the mark shown
     * last.
     */
    private var markData: TextMark.TextMarkData.Fill? = null

    init {
        val items = ArrayList<Pair<Int, Int>>()
        // Removing the underline and writing a note are offered only when marks are enabled;
        // copying and sharing always are.
        if (enableMark) {
            items.add(R.id.menu_bookmark_under_line_cancel to R.string.reader_text_action_underline_cancel)
            items.add(R.id.menu_bookmark to R.string.reader_text_action_note)
        }
        items.add(R.id.menu_copy to R.string.reader_text_action_copy)
        items.add(R.id.menu_share_str to R.string.reader_text_action_share)
        // The call back gets the item first, then onMenuActionFinally, whatever onMenuItemSelected
        // returns.
        setItems(items) { id ->
            callBack.onMenuItemSelected(id, markData)
            callBack.onMenuActionFinally()
        }
    }

    fun show(
        anchor: View,
        windowHeight: Int,
        startX: Int,
        startTopY: Int,
        startBottomY: Int,
        endX: Int,
        endBottomY: Int,
        mark: TextMark.TextMarkData.Fill
    ) {
        markData = mark
        showAt(anchor, windowHeight, startX, startTopY, endBottomY)
    }

    interface CallBack {
        fun onMenuItemSelected(itemId: Int, markData: TextMark.TextMarkData.Fill?): Boolean

        fun onMenuActionFinally()
    }
}
