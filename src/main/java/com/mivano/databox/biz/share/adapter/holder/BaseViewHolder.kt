/*
 * Sets each wrapped item view's width to FocusConfig's item width, so items match the side padding
 * that FocusConfig gives the horizontal list.
 */
package com.mivano.databox.biz.share.adapter.holder

import android.view.View
import android.view.ViewGroup
import com.mivano.databox.biz.share.focus.FocusConfig

/*
 * @description common base view holder
 *
 */
class BaseViewHolder(view: View) : com.mivano.common.recycleview.adapter.BaseViewHolder(view) {
    init {
        view.run {
            layoutParams = layoutParams.apply {
                width = FocusConfig.getItemWidth(context)
            }
        }
    }
}
