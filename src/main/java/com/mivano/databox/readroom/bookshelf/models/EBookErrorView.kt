/*
 * Shows the network error placeholder with a refresh action. It is built the same way as the empty
 * view, but with the network icon and the no-book strings. The child view exists only after Epoxy
 * sets the refresh callback.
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
class EBookErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @CallbackProp
    fun onRefreshActionClickListener(listener: OnClickListener?) {
        val view = ViewUtil.getEmptyView(context, R.drawable.ic_placeholder_network, R.string.ebook_no_book,
                R.string.ebook_no_book_hint, R.string.ebook_no_action, listener)
        // Removing the old children first keeps exactly one placeholder after each rebind.
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

}
