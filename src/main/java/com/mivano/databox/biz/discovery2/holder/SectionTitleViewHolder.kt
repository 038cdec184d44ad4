/*
 * Wraps a plain section-title row and exposes its binding so callers can set the title views.
 */
package com.mivano.databox.biz.discovery2.holder

import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.databinding.ItemDiscovery2SectionTitleBinding

class SectionTitleViewHolder(
    private val binding: ItemDiscovery2SectionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding() = binding
}
