/*
 * Uses the base face cards for a horizontal row; only the view holder differs, resizing each
 * item's layout params without the horizontal flag that the grid adapter passes.
 */
package com.mivano.databox.biz.discovery.faces

import android.view.View
import com.mivano.common.recycleview.adapter.BaseViewHolder
import unnamed.ViewLayoutHelper

class FacesHorizontalAdapter(listener: FacesAdapter.Listener) : FacesAdapter(listener) {

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return DiscoveryFacesViewHolder(view)
    }

    inner class DiscoveryFacesViewHolder(view: View) : BaseViewHolder(view) {
        init {
            view.layoutParams = ViewLayoutHelper.resizeLayoutParams(view.context, view.layoutParams)
        }
    }

}
