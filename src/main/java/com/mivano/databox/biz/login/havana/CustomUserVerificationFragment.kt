/*
 * Customizes the SDK verification screen by supplying its own layout and drawable resources for
 * the slider and container in both states. After the base class builds the views, it installs a
 * CartViewAbove on the root OverFrameLayout, which that layout then keeps above the other
 * children.
 */
package com.mivano.databox.biz.login.havana

import android.view.View
import com.ali.user.mobile.ui.AliUserVerificationFragment
import com.mivano.databox.R
import com.mivano.databox.biz.login.havana.view.OverFrameLayout
import unnamed.CartViewAbove

class CustomUserVerificationFragment : AliUserVerificationFragment() {
  override fun getLayoutContent(): Int = R.layout.activity_sdk_custom_verification

  fun getAboveDrawableWidth(): Int = R.drawable.verify_folder_above

  fun getAboveDrawableHeight(): Int = R.drawable.verify_folder_above

  override fun getSliderDrawableResource(): Int = R.drawable.verify_token

  override fun getActiveSliderDrawableResource(): Int = R.drawable.verify_token

  override fun getContainerDrawableResource(): Int = R.drawable.verify_folder_below

  override fun getActiveContainerDrawableResource(): Int = R.drawable.verify_folder_below

  override fun initViews(rootView: View) {
    super.initViews(rootView)
    rootView.run {
      // override cartViewAbove
      findViewById<OverFrameLayout>(R.id.aliuser_verify_root).apply {
        // This runs after super.initViews so the root view exists; OverFrameLayout only uses this
        // field when a CartView child is added after it is set.
        cartViewAbove = CartViewAbove(rootView.context, getAboveDrawableWidth(), getAboveDrawableHeight()).apply {
          minimumHeight = 300
          minimumWidth = 300
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
