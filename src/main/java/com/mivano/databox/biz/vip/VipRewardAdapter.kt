/*
 * Binds a list of VIP rewards to RecyclerView rows, one row per reward. onCreateViewHolder
 * inflates the reward item layout into a VipTaskViewHolder, which looks up its four child views
 * once. onBindViewHolder then loads the reward's background image through the IMAGE artifact and
 * fills in the title, description and notice text.
 */
package com.mivano.databox.biz.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.mivano.databox.R
import com.mivano.databox.idl.model.VipReward
import com.taobao.tixel.android.view.ViewHolder
import unnamed.loadImage

class VipRewardAdapter(private val rewards: List<VipReward>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a VipTaskViewHolder for every view
        // type.
        val viewHolder = holder as VipTaskViewHolder
        // A position outside 0 until itemCount leaves the row untouched instead of failing on the
        // list access.
        if (position > -1 && position < itemCount) {
            (Doraemon.getArtifact("IMAGE") as ImageMagician).loadImage(
                viewHolder.backgroundView,
                rewards[position].backgroundImage,
                4869
            )
            viewHolder.titleView.text = rewards[position].name
            viewHolder.descriptionView.text = rewards[position].description
            // A null notice is written as an empty string, so a recycled row does not keep the
            // previous reward's notice.
            viewHolder.statusView.text = rewards[position].notice ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipTaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_center_reward, parent, false)
        )
    }

    companion object {
        /**
         * Looks up the child views once in init, so binding a row needs no further view lookups.
         */
        class VipTaskViewHolder(val root: View) : ViewHolder(root) {
            val titleView: TextView
            val descriptionView: TextView
            val statusView: TextView
            val backgroundView: ImageView

            init {
                titleView = root.findViewById(R.id.tvRewardTitle)
                descriptionView = root.findViewById(R.id.tvDescription)
                statusView = root.findViewById(R.id.tvStatusHint)
                backgroundView = root.findViewById(R.id.ivBg)
            }
        }
    }
}
