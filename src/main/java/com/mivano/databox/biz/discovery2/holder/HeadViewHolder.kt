/*
 * Keeps the inflated guide-item binding for a list row and exposes it so callers can fill its
 * views.
 */
package com.mivano.databox.biz.discovery2.holder

import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.databinding.ItemDiscovery2GuideBinding

class HeadViewHolder(
    private val binding: ItemDiscovery2GuideBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding() = binding

}
