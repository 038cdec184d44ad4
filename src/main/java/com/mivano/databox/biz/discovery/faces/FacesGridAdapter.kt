/*
 * Extends the face cards with a selection mode for a grid. Outside selection mode, cards show
 * their info row and taps behave as in the base adapter. In selection mode the info row is hidden
 * and an indicator shows a tick or an empty circle from isSelected. Taps then toggle selection and
 * report onItemSelected instead of onItemClicked. View holders are resized by ViewLayoutHelper
 * with the horizontal flag set.
 */
package com.mivano.databox.biz.discovery.faces

import android.view.View
import android.widget.LinearLayout
import com.mivano.databox.R
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.widgets.CommonIndicator
import unnamed.FaceItemWrapper
import unnamed.ViewLayoutHelper

class FacesGridAdapter(listener: FacesAdapter.Listener) : FacesAdapter(listener) {

    private var selectMode = false

    fun setSelectMode(newState: Boolean) {
        // Setting the same state does nothing; a real change rebinds every card so the info row
        // and the indicator swap.
        if (selectMode == newState) return
        selectMode = newState

        notifyDataSetChanged()
    }

    fun removeWrappedItem(item: FaceItemWrapper) {
        removeItem(item.item.groupId)
    }

    fun refreshItem(item: FaceItemWrapper){
        val position = findPositionByGroupId(item.item.groupId)
        if (position==-1){
            return
        }
        notifyItemChanged(position)
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return DiscoveryFacesViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, wrappedItem: FaceItemWrapper) {
        super.convert(helper, wrappedItem)

        val packLL = helper.getView<LinearLayout>(R.id.face_info_ll)
        val iconCI = helper.getView<CommonIndicator>(R.id.icon_select_ci)

        if (!selectMode) {
            packLL.visibility = View.VISIBLE
            iconCI.visibility = View.GONE
            return
        }

        packLL.visibility = View.GONE
        iconCI.visibility = View.VISIBLE

        if (wrappedItem.isSelected) {
            iconCI.setViewType("tick")
        } else {
            iconCI.setViewType("bright_empty")
        }
    }

    override fun onItemClick(helper: BaseViewHolder, item: FaceItemWrapper) {
        if (!selectMode) {
            super.onItemClick(helper, item)
            return
        }

        // The flag is flipped first so that the rebind shows the new indicator and the listener
        // reads the new state.
        item.isSelected = !item.isSelected
        notifyItemChanged(helper.adapterPosition)
        listener.onItemSelected(item)

    }

    override fun onItemLongClick(helper: BaseViewHolder, item: FaceItemWrapper): Boolean {
        // Long press always marks the item selected instead of toggling it, then reports
        // onItemSelected and then onItemLongClicked, whether or not selection mode is on.
        item.isSelected = true
        listener.onItemSelected(item)
        listener.onItemLongClicked(item)
        return true
    }

    inner class DiscoveryFacesViewHolder(view: View) : BaseViewHolder(view) {
        init {
            view.layoutParams = ViewLayoutHelper.resizeLayoutParams(view.context, view.layoutParams, horizontal = true)
        }
    }


}
