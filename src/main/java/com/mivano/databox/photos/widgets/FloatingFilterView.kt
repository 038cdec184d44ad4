/*
 * A label view that inflates its own layout into itself and only lets callers replace the shown
 * filter text, from a string or a string resource.
 */
package com.mivano.databox.photos.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.mivano.databox.photos.R

class FloatingFilterView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Inflating with attachToRoot true returns this view itself, so the lookup below searches the
     * children just added.
     */
    private val mView =
            LayoutInflater.from(context)
                    .inflate(R.layout.item_floaing_filter_view, this, true)

    private val mFilterTv: TextView = mView.findViewById(R.id.filter_tv)


    fun setFilterText(str: String) {
        mFilterTv.text = str
    }

    fun setFilterText(@StringRes res: Int) {
        mFilterTv.text = context.getString(res)
    }
}
