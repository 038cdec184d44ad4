/*
 * Binds each share channel to a grid cell. Every cell is sized so that a fixed number fit across
 * the padded container width, and all cells are rebound when that width changes.
 */
package com.mivano.databox.share.launch

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.share.R
import com.mivano.databox.share.TypeUI

class ShareLaunchAdapter(val context: Context) :
  BaseQuickAdapter<TypeUI, BaseViewHolder>(R.layout.layout_share_type_item) {

  /**
   * Starts at 350dp converted to pixels until updateContainerWidth supplies the real width.
   */
  private var containerWidth = dp2px(context, 350f)

  override fun convert(holder: BaseViewHolder, item: TypeUI?) {
    item ?: return

    holder.addOnClickListener(R.id.shareItemRoot)

    // item width divides the padded container width evenly
    val itemRoot = holder.getView<LinearLayout>(R.id.shareItemRoot)
    // For example, a 1000 px container with 20 px padding on each side and a divide count of 4
    // gives (1000 − 40) / 4 = 240 px per cell; the height comes from the line-height dimension.
    itemRoot.layoutParams = LinearLayout.LayoutParams(
      (containerWidth - getPaddingHorizon(context) * 2) / getItemCount(context), getLineHeight(context)
    )

    val icon = holder.getView<ImageView>(R.id.icon)
    val name = holder.getView<TextView>(R.id.name)

    icon.setImageResource(item.iconRes)
    icon.setBackgroundResource(item.backgroundRes)
    name.setText(item.nameRes)
  }

  fun updateContainerWidth(width: Int) {
    // An unchanged width skips the full rebind.
    if (containerWidth == width) {
      return
    }
    containerWidth = width
    tryNotifyDataSetChanged()
  }

  fun getLineHeight(context: Context) =
    context.resources.getDimensionPixelOffset(R.dimen.share_type_item_height)

  fun getPaddingHorizon(context: Context) =
    context.resources.getDimensionPixelOffset(R.dimen.share_type_item_container_padding_horizon)

  /**
   * Reads the per-row count from resources; this is unrelated to the number of items in the
   * adapter.
   */
  fun getItemCount(context: Context) =
    context.resources.getInteger(R.integer.share_launch_item_divide_count)
}
