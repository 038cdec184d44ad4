package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ali.user.mobile.ui.widget.CartView

/**
 * A slider token drawn above the verification page's own: it shows [drawableRes], or
 * [activeDrawableRes] while activated, at the place the token it covers was first laid out.
 */
class CartViewAbove(context: Context, private val drawableRes: Int, private val activeDrawableRes: Int) :
    CartView(context) {

    init {
        setImageResource(drawableRes)
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        setImageResource(if (activated) activeDrawableRes else drawableRes)
    }

    fun initPostion(left: Int, top: Int) {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = left
            topMargin = top
        }
    }
}
