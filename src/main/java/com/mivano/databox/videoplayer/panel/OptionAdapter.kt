/*
 * Feeds a RecyclerView with VideoOption rows and marks the row whose label matches the selected
 * option with a rounded background and a trailing check mark. updateOptions replaces the list and
 * the selection together and rebinds every row. A tap on a row is passed to optionSelectListener.
 */
package com.mivano.databox.videoplayer.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import unnamed.VideoOption

/**
 * 视频选项列表适配器，高亮当前选中的选项
 */
class OptionAdapter(
    val context: Context
) : RecyclerView.Adapter<OptionViewHolder>() {

    /**
     * Only its label is used, to pick the highlighted row; it is null until the first
     * updateOptions call, so no row is marked before then.
     */
    private var selectedOption: VideoOption? = null
    private val options: MutableList<VideoOption> = mutableListOf()

    /**
     * Looked up when a row is clicked, not when it is bound, so a listener set after binding still
     * takes effect.
     */
    var optionSelectListener: ((VideoOption) -> Unit)? = null

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.titleView.text = option.label
        // Matching is by label, so every row that shares the selected label is highlighted, even
        // if it is a different object.
        if (option.label == selectedOption?.label) {
            holder.titleView.setBackgroundResource(R.drawable.bg_radius_10_white_quarternary)
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_mark, 0)
        } else {
            // Recycled holders can still carry an earlier row's highlight, so both the background
            // and the check mark are cleared here.
            holder.titleView.setBackgroundResource(0)
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Replaced on every bind so a click reports the option now at this position, not the one
        // the holder showed before.
        holder.itemView.setOnClickListener {
            optionSelectListener?.invoke(option)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.item_video_option,
            parent,
            false
        )
        return OptionViewHolder(inflate)
    }

    fun updateOptions(options: List<VideoOption>, selectedOption: VideoOption) {
        this.options.clear()
        this.options.addAll(options)
        this.selectedOption = selectedOption
        notifyDataSetChanged()
    }
}
