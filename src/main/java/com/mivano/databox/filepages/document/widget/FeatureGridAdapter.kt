/*
 * Binds a list of feature entries into grid cells, each showing a title plus either a Lottie
 * animation or a Glide-loaded icon, and reports taps to an optional listener. Callers hand in a
 * whole new list through update, which replaces the list and redraws every row; onCreateViewHolder
 * inflates the cell layout and onBindViewHolder fills it.
 */
package com.mivano.databox.filepages.document.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.filepages.R

class FeatureGridAdapter : RecyclerView.Adapter<FeatureGridHolder>() {

    interface OnFragmentInteractionListener {
        fun onButtonClick(item: FeatureGridCardViewModel.TraitItems)
    }

    /**
     * Read when a cell is tapped, not when it is bound, so setting it later still takes effect;
     * while null, taps do nothing.
     */
    var listener: OnFragmentInteractionListener? = null
    var items: List<FeatureGridCardViewModel.TraitItems> = emptyList()

    fun update(newData: List<FeatureGridCardViewModel.TraitItems>) {
        items = newData
        // Whole-list refresh: every visible cell is rebound, with no per-item change animations.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureGridHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.feature_grid_item_view, parent, false)
        return FeatureGridHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FeatureGridHolder, position: Int) {
        // Shadows the list field; this is the single item for this position.
        val items = this.items[position]

        holder.tvTitle.text = items.featureItem.name

        // Both views get their visibility set on every bind because holders are recycled between
        // animation and icon cells.
        if (items is FeatureGridCardViewModel.LottieItem) {
            holder.luckBottle.setAnimation(items.lottieAnimation)
            holder.luckBottle.visibility = View.VISIBLE
            holder.ivIcon.visibility = View.GONE
        } else {
            holder.ivIcon.visibility = View.VISIBLE
            holder.luckBottle.visibility = View.GONE

            // If buildGlideRequest returns null, no image is loaded and the icon keeps its
            // previous content.
            holder.ivIcon.buildGlideRequest()?.load(items.featureItem.icon)?.into(holder.ivIcon)
        }

        holder.itemView.setOnClickWithTracking {
            listener?.onButtonClick(items)
        }
    }
}
