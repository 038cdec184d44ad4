/*
 * Shows a list of image sources as a banner carousel. BannerAdapter calls onCreateHolder to
 * inflate item_memory_play and calls onBindView for each string, which the holder passes to Glide
 * to load into its image view behind a colour placeholder.
 */
package com.mivano.databox.photos.aimemory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.photos.R
import com.youth.banner.adapter.BannerAdapter

class MemoryPlayAdapter(mDatas: List<String>) :
    BannerAdapter<String, MemoryPlayAdapter.WrapContentImageHolder>(mDatas) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WrapContentImageHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_memory_play, parent, false)
        return WrapContentImageHolder(itemView)
    }

    override fun onBindView(holder: WrapContentImageHolder, data: String, position: Int, size: Int) {
        holder.bind(data)
    }

    inner class WrapContentImageHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.item)

        fun bind(data: String) {
            // If GlideExt returns no request builder, nothing is loaded into the image.
            GlideExt.buildGlideRequest(itemView)
                ?.load(data)
                ?.placeholder(R.color.ui_context_tertiary)
                ?.into(image)

        }
    }
}
