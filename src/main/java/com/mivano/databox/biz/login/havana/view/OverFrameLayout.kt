/*
 * A FrameLayout that pairs the SDK's CartView with a CartViewAbove copy. When a CartView is added,
 * the copy is placed at the CartView's initial position and added on top. AppleView children go in
 * below the copy, and removing the CartView removes the copy too.
 */
package com.mivano.databox.biz.login.havana.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ali.user.mobile.ui.widget.AppleView
import com.ali.user.mobile.ui.widget.CartView
import unnamed.CartViewAbove

/**
 * 把已有的云卡提到顶层，层级高于你自定义的控件
 */
class OverFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  var cartViewAbove: CartViewAbove? = null

  override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    // indexOfChild returns -1 when the copy is null or not yet a child, and index -1 appends at
    // the end; otherwise the AppleView takes the copy's slot and the copy shifts one level above
    // it.
    if (child is AppleView) {
      // 把已有的提出层级
      super.addView(child, indexOfChild(cartViewAbove), params)
    } else {
      super.addView(child, index, params)
    }
    // Excluding CartViewAbove stops the nested addView of the copy from entering this branch
    // again.
    if (child is CartView && child !is CartViewAbove) {
      cartViewAbove?.run {
        // second release child layout
        initPostion(child.initLeft, child.initTop)
        this@OverFrameLayout.addView(this)
      }
    }
  }

  override fun removeView(view: View) {
    if (view is CartView && view !is CartViewAbove) {
      super.removeView(cartViewAbove)
    }
    super.removeView(view)
  }


}
