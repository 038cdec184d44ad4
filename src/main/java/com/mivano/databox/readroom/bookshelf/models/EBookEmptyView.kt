/*
 * Shows the placeholder for a filter that matches no books, as an Epoxy model view whose only prop
 * is the action callback. Each time Epoxy sets that callback, the child view is rebuilt from fixed
 * icon and string resources and swapped in.
 */
package com.mivano.databox.readroom.bookshelf.models

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.mivano.databox.readroom.R
import com.mivano.databox.uikit.utils.ViewUtil

@SuppressLint("ResourceType")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EBookEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @CallbackProp
    fun onFilterActionClickListener(listener: OnClickListener?) {
        val view = ViewUtil.getEmptyView(context, R.drawable.ic_placeholder_empty, R.string.ebook_no_filter_book,
                R.string.ebook_no_filter_book_hint, R.string.ebook_no_filter_book_action, listener)
        // Clears the previous child so that repeated binds replace the placeholder instead of
        // stacking copies.
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

}
