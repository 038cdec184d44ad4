/*
 * Bottom bar of five fixed menu items inflated from one layout, each wrapped as a MenuItem that
 * groups its container, icon and title for tinting, enabling, hiding and click handling. Showing
 * or hiding the whole bar animates: VISIBLE slides it up and fades it in, GONE slides it down by
 * its own height and fades it out, and any other value is applied at once.
 */
package com.mivano.databox.uikit.widgets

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
import com.mivano.databox.uikit.R

class BaseBottomOptionsMenuBar : RelativeLayout {

    /**
     * Inflating with attachToRoot true makes the layout a child of this bar, so the findViewById
     * calls below resolve to its item views.
     */
    private val mView : View = LayoutInflater.from(context).inflate(R.layout.item_base_bottom_options_menu_bar,this,true)
    val menuItem1 : MenuItem = MenuItem(mView.findViewById(R.id.item1_rl),mView.findViewById(R.id.item1_ic),mView.findViewById(R.id.item1_tv))
    val menuItem2 : MenuItem = MenuItem(mView.findViewById(R.id.item2_rl),mView.findViewById(R.id.item2_ic),mView.findViewById(R.id.item2_tv))
    val menuItem3 : MenuItem = MenuItem(mView.findViewById(R.id.item3_rl),mView.findViewById(R.id.item3_ic),mView.findViewById(R.id.item3_tv))
    val menuItem4 : MenuItem = MenuItem(mView.findViewById(R.id.item4_rl),mView.findViewById(R.id.item4_ic),mView.findViewById(R.id.item4_tv))
    val menuItem5 : MenuItem = MenuItem(mView.findViewById(R.id.item5_rl),mView.findViewById(R.id.item5_ic),mView.findViewById(R.id.item5_tv))

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    inner class MenuItem(val container : View,val icon : ImageView,val title : TextView){
        // The argument goes straight to setTextColor and setTint, so it must be a resolved color
        // value, not a resource id; mutate keeps the tint from spreading to other views sharing
        // the drawable state.
        fun setItemColor(@ColorInt colorResId : Int){
            title.setTextColor(colorResId)
            if(icon.drawable!=null){
                DrawableCompat.setTint(icon.drawable.mutate(), colorResId)
            }
        }
        fun setEnabled(enabled : Boolean){
            container.isEnabled = enabled
            // Disabled items are dimmed to 60% alpha and tinted gray_loading; enabled ones get
            // full alpha and ui_context_primary, resolved through the outer view's context.
            container.alpha = if(enabled) 1f else 0.6f
            val color1 = ContextCompat.getColor(context, if(enabled) R.color.ui_context_primary else R.color.gray_loading)
            if(icon.drawable!=null){
                DrawableCompat.setTint(icon.drawable.mutate(), color1)
            }
            title.setTextColor(color1)
        }

        fun setVisibility(visibility: Int){
            // Only this item's container changes visibility; the bar's own animated override is
            // not involved.
            container.visibility = visibility
        }

        fun setOnClickListener(onClickListener: View.OnClickListener){
            // The listener is attached to the container through setOnClickWithTracking.
            container.setOnClickWithTracking(onClickListener)
        }


    }

    /**
     * Both animations last 300 ms; the slide-down distance is read from height when called, so a
     * bar not yet measured (height 0) only fades.
     */
    override fun setVisibility(visibility: Int) {
        when(visibility){
            // The view becomes visible at animation start so the slide-up fade is seen.
            View.VISIBLE -> {
                // 显示，加个上移渐显动画
                this.animate().translationY(0f).alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Calls RelativeLayout's setVisibility directly; calling this class's
                        // override would start another animation instead.
                        super@BaseBottomOptionsMenuBar.setVisibility(View.VISIBLE)
                    }
                })
            }
            // The view is hidden only at animation end, after sliding down by its own height.
            View.GONE -> {
                // 隐藏，下移渐隐动画
                this.animate().translationY(this.height.toFloat()).alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        super@BaseBottomOptionsMenuBar.setVisibility(View.GONE)
                    }
                })
            }
            else -> {
                super.setVisibility(visibility)
            }
        }
    }
}
