/*
 * Shows selectable player options and marks the chosen one. updateOptions replaces the list and
 * the selection, then rebinds every row. A row is highlighted when its name matches the selection,
 * and a click is passed on only if the row's PayWallRelativeLayout allows it.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.helper.OptionItem

class OptionAdapter(val context: Context) : RecyclerView.Adapter<OptionViewHolder>() {

    private val items = mutableListOf<OptionItem>()
    /**
     * Matched by name only, so every option with the selected name is highlighted.
     */
    private var selectedItem: OptionItem? = null
    var onItemClickListener: ((OptionItem) -> Unit)? = null

    fun updateOptions(options: List<OptionItem>, selectedOption: OptionItem) {
        items.clear()
        items.addAll(options)
        selectedItem = selectedOption
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_video_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.payTagLayout.setBusinessCode("")

        // 设置选中状态
        if (item.name == selectedItem?.name) {
            holder.itemView.setBackgroundResource(R.drawable.bg_radius_10_white_quarternary)
            holder.checkIcon.visibility = View.VISIBLE
        } else {
            // Resource 0 clears the background, so a recycled row does not keep an earlier
            // highlight.
            holder.itemView.setBackgroundResource(0)
            holder.checkIcon.visibility = View.GONE
        }

        // 设置点击事件
        holder.itemView.setOnClickWithTracking {
            // onItemClickListener runs only if onAllowedClick calls this block.
            holder.payTagLayout.onAllowedClick {
                onItemClickListener?.invoke(item)
            }
        }
    }

    override fun getItemCount() = items.size
}
