/*
 * Grid variant of CategoriesAdapter. When each view holder is created, it replaces its item view's
 * layout params with those returned by ViewLayoutHelper.adjustLayoutParams called with
 * awayFromCenter set to true. Binding, clicks and expiry checks stay in the base adapter.
 */
package com.mivano.databox.biz.discovery.categories

import android.view.View
import com.mivano.common.recycleview.adapter.BaseViewHolder
import unnamed.ViewLayoutHelper

class CategoriesGirdAdapter(listener: CategoriesAdapter.OnItemActionListener) :
    CategoriesAdapter(listener) {

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return DiscoveryCategoriesViewHolder(view)
    }

    inner class DiscoveryCategoriesViewHolder(view: View) :
        BaseViewHolder(view) {
        init {
            view.layoutParams = ViewLayoutHelper.adjustLayoutParams(
                view.context,
                view.layoutParams,
                awayFromCenter = true
            )
        }
    }
}
