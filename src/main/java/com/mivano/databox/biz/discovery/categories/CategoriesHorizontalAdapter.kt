/*
 * Horizontal variant of CategoriesAdapter. It differs from the grid variant only in calling
 * ViewLayoutHelper.adjustLayoutParams without awayFromCenter, so that argument keeps its default.
 * Each new holder's item view takes the returned layout params.
 */
package com.mivano.databox.biz.discovery.categories

import android.view.View
import com.mivano.common.recycleview.adapter.BaseViewHolder
import unnamed.ViewLayoutHelper

class CategoriesHorizontalAdapter(listener: CategoriesAdapter.OnItemActionListener) :
    CategoriesAdapter(listener) {

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return DiscoveryCategoriesViewHolder(view)
    }

    inner class DiscoveryCategoriesViewHolder(view: View) :
        BaseViewHolder(view) {
        init {
            view.layoutParams = ViewLayoutHelper.adjustLayoutParams(
                view.context,
                view.layoutParams
            )
        }
    }
}
