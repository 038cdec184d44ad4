/*
 * Renders face groups as a grid and adds a selection mode on top of the base FacesAdapter. One
 * flag, mInSelectState, decides both how taps are handled and how each view holder draws its
 * selection indicator, so changing it needs a full rebind, which changeIsSelectState does. Rows
 * are found by group id rather than by object identity, so hide and refresh calls work with any
 * wrapper that carries the same group.
 */
package com.mivano.databox.photos.ai_features.faces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.uikit.widgets.CommonIndicator

class FacesGridAdapter(
    listener: FacesAdapter.OnFacesAdapterListener,
) : FacesAdapter(listener) {

    /**
     * Read by the click handlers and by every view holder bind; set it through changeIsSelectState
     * so that bound rows are redrawn.
     */
    @JvmField
    var mInSelectState = false

    // region UI
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.layout_discovery_faces_item, parent, false)
        return DiscoveryFacesViewHolder(itemView)
    }

    // 选择模式变化
    fun changeIsSelectState(newState: Boolean) {
        // Skipping an unchanged state avoids a needless full rebind of the grid.
        if (mInSelectState == newState) return
        mInSelectState = newState
        notifyDataSetChanged()
    }

    fun hideItem(item: WrappedImageFacesItem) {
        val groupId = item.item.groupId
        notifyItemRemovedByGroupId(groupId)
    }

    fun notifyItemChanged(item: WrappedImageFacesItem) {
        val targetGroupId = item.item.groupId
        val position = findPositionByGroupId(targetGroupId)
        // -1 means no row holds this group id, so there is nothing to refresh.
        if (position == -1) return

        notifyItemChanged(position)
    }

    override fun onItemClick(item: WrappedImageFacesItem) {
        if (!mInSelectState) {
            super.onItemClick(item)
            return
        }

        // In selection mode a tap flips the item's selection instead of opening it, redraws only
        // that row, then reports the new state to the listener.
        item.isSelected = !item.isSelected
        val targetGroupId = item.item.groupId
        val position = findPositionByGroupId(targetGroupId)
        notifyItemChanged(position)
        listener.onItemCheckStateChange(item)
    }

    override fun onItemLongClick(item: WrappedImageFacesItem): Boolean {
        // A long press always marks the item selected and reports it, but does not change
        // mInSelectState itself; the listener hears about the check change before the long click.
        item.isSelected = true
        listener.onItemCheckStateChange(item)
        listener.onItemLongClick(item)
        return false
    }

    inner class DiscoveryFacesViewHolder constructor(view: View) :
        ImageFaceViewHolder(view) {

        private val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }
        private val selectedIndicator: CommonIndicator by lazy {
            itemView.findViewById(R.id.icon_select_ci)
        }
        val avatarContainer: ConstraintLayout by lazy {
            itemView.findViewById(R.id.avatar_container)
        }

        override fun update(
            wrappedItem: WrappedImageFacesItem,
            listener: OnFacesAdapterListener,
        ) {
            super.update(wrappedItem, listener)

            // Outside selection mode the indicator and highlight are cleared, since a recycled
            // holder may still show them from an earlier bind.
            if (!mInSelectState) {
                selectedIndicator.visibility = View.GONE
                avatarContainer.background = null
                return
            }

            tvName.visibility = View.GONE
            selectedIndicator.visibility = View.VISIBLE
            // Selected items show a tick and an oval background; unselected ones show an empty
            // indicator and no background.
            if (wrappedItem.isSelected) {
                selectedIndicator.updateViewType("tick")
                avatarContainer.background =
                    AppCompatResources.getDrawable(itemView.context, R.drawable.bg_primary_oval)
            } else {
                selectedIndicator.updateViewType("empty")
                avatarContainer.background = null
            }
        }
    }
    // endregion
}
