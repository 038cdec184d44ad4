/*
 * Shows a list of photo categories, binding each row's name, info text and a cover image loaded
 * through GlideExt. All rows come from one private list; setData replaces it and redraws every row
 * at once. A PeoplePhotoItem row shows its photo twice, cropped to a circle as the avatar and
 * blurred as the background. Any other row hides the avatar and shows the photo unblurred. Tapping
 * a row passes its bound item to the optional clickListener.
 */
package com.mivano.databox.photos.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.GaussBlur
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.PeoplePhotoItem
import com.mivano.databox.photos.`object`.PhotoTypeItem

class PhotoTypeOverviewAdapter(
    @LayoutRes val layoutId: Int = R.layout.layout_photo_type_item,
    val clickListener: ((PhotoTypeItem) -> Unit)? = null
) : RecyclerView.Adapter<PhotoTypeOverviewAdapter.PhotoTypeOverviewHolderView>() {

    private val data = mutableListOf<PhotoTypeItem>()

    class PhotoTypeOverviewHolderView(view: View) : RecyclerView.ViewHolder(view) {
        val imgBackground: ImageView = view.findViewById(R.id.imgBackground)
        val imgAvatar: ImageView = view.findViewById(R.id.imgAvatar)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvInfo: TextView = view.findViewById(R.id.tvInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoTypeOverviewHolderView {
        return PhotoTypeOverviewHolderView(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PhotoTypeOverviewHolderView, position: Int) {
        val item = data[position]
        holder.tvName.text = item.typeName
        holder.tvInfo.text = item.typeInfo

        // Avatar visibility is set in both branches because holders are recycled. Without the else
        // branch, an avatar made visible for a people row would still show when that holder is
        // reused for another kind of row.
        if (item is PeoplePhotoItem) {
            // 如果是人物相册
            holder.imgAvatar.isVisible = true
            GlideExt.buildGlideRequest(holder)?.load(item.photoUrl)?.circleCrop()?.into(holder.imgAvatar)
            GlideExt.buildGlideRequest(holder)?.load(item.photoUrl)
                ?.transform(GaussBlur(holder.itemView.context))
                ?.into(holder.imgBackground)
        } else {
            holder.imgAvatar.isVisible = false
            GlideExt.buildGlideRequest(holder)?.load(item.photoUrl)
                ?.into(holder.imgBackground)
        }

        // The listener is set again on each bind, so it captures this position's item and not one
        // from an earlier binding of the same recycled holder.
        holder.itemView.setOnClickWithTracking {
            clickListener?.invoke(item)
        }
    }

    override fun getItemCount() = data.size

    fun setData(newData: Collection<PhotoTypeItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }
}
