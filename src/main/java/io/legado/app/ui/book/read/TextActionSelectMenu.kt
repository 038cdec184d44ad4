/*
 * Builds the action list once from the two flags, and sends every tap to the call back: first the
 * item, then onMenuActionFinally. show() only passes the placement on to TextActionMenu.showAt.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.view.View
import com.mivano.databox.ebook.R

/**
 * The actions on selected text: underline and note (for a book of the drive, whose marks are kept
 * there), read aloud from here, copy, share.
 */
class TextActionSelectMenu(
    context: Context,
    enableMark: Boolean,
    enableAloud: Boolean,
    private val callBack: CallBack
) : TextActionMenu(context) {

    init {
        val items = ArrayList<Pair<Int, Int>>()
        if (enableMark) {
            items.add(R.id.menu_bookmark_under_line to R.string.reader_text_action_underline)
            items.add(R.id.menu_bookmark to R.string.reader_text_action_note)
        }
        // Reading aloud from the selection is offered only when enableAloud is set, and it comes
        // after the mark actions.
        if (enableAloud) items.add(R.id.menu_aloud to R.string.reader_text_action_aloud)
        items.add(R.id.menu_copy to R.string.reader_text_action_copy)
        items.add(R.id.menu_share_str to R.string.reader_text_action_share)
        // The Boolean returned by onMenuItemSelected is not read here.
        setItems(items) { id ->
            callBack.onMenuItemSelected(id)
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
        endBottomY: Int
    ) = showAt(anchor, windowHeight, startX, startTopY, endBottomY)

    /**
     * selectedText is part of the contract for implementers; this menu itself never reads it.
     */
    interface CallBack {
        val selectedText: String

        fun onMenuItemSelected(itemId: Int): Boolean

        fun onMenuActionFinally()
    }
}
