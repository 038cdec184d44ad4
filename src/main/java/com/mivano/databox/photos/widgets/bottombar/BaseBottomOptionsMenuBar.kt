/*
 * Inflates a two-item bottom action bar and wraps each item's container, icon and title in a
 * MenuItem that colors, enables, hides or wires clicks for them. The bar's own visibility changes
 * to VISIBLE or GONE are animated over 300 ms: showing makes the view visible when the animation
 * starts, then slides it to translationY 0 and full alpha; hiding slides it down by its height and
 * fades it, applying GONE only when the animation ends.
 */
package com.mivano.databox.photos.widgets.bottombar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R

/**
 * 底部动作栏
 */
class BaseBottomOptionsMenuBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * With attachToRoot true, inflate returns this layout itself, so the lookups below search the
     * inflated children.
     */
    private val mView: View =
        LayoutInflater.from(context).inflate(R.layout.item_base_bottom_options_menu_bar, this, true)

    val menuItem1: MenuItem
    val menuItem2: MenuItem

    init {
        menuItem1 = MenuItem(container = mView.findViewById(R.id.item1_rl),
            icon = mView.findViewById(R.id.item1_ic),
            title = mView.findViewById(R.id.item1_tv))
        menuItem2 = MenuItem(container = mView.findViewById(R.id.item2_rl),
            icon = mView.findViewById(R.id.item2_ic),
            title = mView.findViewById(R.id.item2_tv))
    }

    inner class MenuItem(val container: View, val icon: ImageView, val title: TextView) {
        /**
         * The argument is a resolved color value, not a resource id; mutate() keeps the tint from
         * reaching other users of the same drawable.
         */
        fun setItemColor(@ColorInt colorResId: Int) {
            title.setTextColor(colorResId)
            // An icon without a drawable leaves only the title recolored.
            if (icon.drawable != null) {
                DrawableCompat.setTint(icon.drawable.mutate(), colorResId)
            }
        }

        /**
         * Only the container's enabled state changes; icon and title just get the primary color
         * when enabled or the gray_loading color when disabled.
         */
        fun setEnabled(enabled: Boolean) {
            container.isEnabled = enabled
            val color = ContextCompat.getColor(
                context,
                if (enabled) R.color.ui_context_primary else R.color.gray_loading
            )
            if (icon.drawable != null) {
                DrawableCompat.setTint(icon.drawable.mutate(), color)
            }
            title.setTextColor(color)
        }

        fun setVisibility(visibility: Int) {
            container.visibility = visibility
        }

        fun setOnClickListener(onClickListener: OnClickListener) {
            container.setOnClickWithTracking(onClickListener)
        }
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            VISIBLE -> this.animate().translationY(0f).alpha(1f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Visibility is restored at the start so that a GONE bar can be seen while
                        // it slides in.
                        super@BaseBottomOptionsMenuBar.setVisibility(VISIBLE)
                    }
                })
            // The height is read at call time, so a bar that has never been laid out only fades.
            GONE -> this.animate().translationY(height.toFloat()).alpha(0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        super@BaseBottomOptionsMenuBar.setVisibility(GONE)
                    }
                })
            else -> {
                // Other values such as INVISIBLE apply at once and leave translation and alpha as
                // they are.
                super.setVisibility(visibility)
            }
        }
    }
}
