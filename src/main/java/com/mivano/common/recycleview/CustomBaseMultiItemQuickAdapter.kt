/*
 * Lets a payload rebind fall back to a full one: base payload handling runs first, then convert
 * runs again for ALL_PLAY_LOADS.
 */
package com.mivano.common.recycleview

import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class CustomBaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: List<T>?) :
  BaseMultiItemQuickAdapter<T, K>(data) {

  companion object {
    const val ALL_PLAY_LOADS = "all_play_loads"
  }

  override fun convertPayloads(helper: K, item: T, payloads: MutableList<Any>) {
    super.convertPayloads(helper, item, payloads)
    // Only the first payload is checked, so ALL_PLAY_LOADS later in the list is ignored.
    if (payloads.isNotEmpty() && payloads[0] == ALL_PLAY_LOADS) {
      convert(helper, item)
    }
  }
}
