/*
 * Frame that inflates the login background layout into itself on construction. It also offers an
 * id-to-view cache that is created on first lookup and emptied by clearViewCache.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.mivano.databox.R

class LoginBackGroundViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        inflate(context, R.layout.layout_login_back_ground, this)
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes resId: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        // A cached view is returned directly. Otherwise findViewById runs and its result is
        // stored, so later calls skip the tree search until clearViewCache.
        return viewCache!![resId] ?: findViewById<View?>(resId).also { viewCache!![resId] = it }
    }
}
