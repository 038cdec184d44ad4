/*
 * Base for card holders that report swipe icons. It implements SwipeIconProvider with getters that
 * return null unless overridden. It gives subclasses a lazily read context from the item view,
 * plus a dp-to-pixel helper for sizing icon text. Each subclass here overrides both getters with
 * its own icons.
 */
package com.mivano.databox.biz.discovery2.holder

import android.content.Context
import android.util.TypedValue
import androidx.viewbinding.ViewBinding
import com.mivano.databox.danimicx.DXViewHolder
import unnamed.SwipeIconProvider

abstract class SwipeViewHolder(binding: ViewBinding) : DXViewHolder(binding), SwipeIconProvider {

    /**
     * Never assigned in this class, so the default getters always return null.
     */
    private var leftIcon: SwipeIconProvider.Icon? = null
    private var rightIcon: SwipeIconProvider.Icon? = null

    /**
     * Read from itemView on first access and then cached. The subclasses' lazy icons rely on it.
     */
    val context: Context by lazy {
        itemView.context
    }

    override fun getLeftIcon(): SwipeIconProvider.Icon? = leftIcon

    override fun getRightIcon(): SwipeIconProvider.Icon? = rightIcon

    /**
     * Scales by the given context's display density. For example, 12f dp on a screen with density
     * 2.0 gives 24f px.
     */
    fun dpToPx(context: Context, dpValue: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics)
    }
}
