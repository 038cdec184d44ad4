/*
 * Shows face thumbnails as circular avatars and reports which one the user taps. The adapter owns
 * a mutable list that setList replaces wholesale, and each bind loads the face image with Glide
 * and sends clicks to the listener given at construction.
 */
package com.mivano.databox.photos.ai_features.faces.changecoverimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.model.FacesModel
import com.mivano.databox.photos.R

open class FacesAvatarListAdapter(val listener: OnCategoriesAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val list: MutableList<FacesModel> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_change_cover_image, parent, false)
        return AvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside the current list skips the bind instead of throwing.
        if (position in 0 until itemCount) {
            val item = list[position]
            (holder as? AvatarViewHolder)?.update(item, listener)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A null collection leaves the list empty, and the full-set change notice makes every row
     * rebind.
     */
    fun setList(collection: Collection<FacesModel>?) {
        list.clear()
        if (collection != null) {
            list.addAll(collection)
        }
        notifyDataSetChanged()
    }

    interface OnCategoriesAdapterListener {
        fun onItemClick(item: FacesModel)
    }

    class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder on first use and reused across rebinds.
         */
        val avatarThumbnail: ImageView by lazy { itemView.findViewById(R.id.iv_thumb) }
        fun update(item: FacesModel, listener: OnCategoriesAdapterListener) {
            loadImage(item)
            bindListener(item, listener)

        }

        fun loadImage(item: FacesModel) {
            // If the request builder returns null, nothing is loaded and the view keeps its
            // previous image.
            GlideExt.buildGlideRequest(avatarThumbnail.context)
                ?.load(item.faceThumbnail)
                ?.circleCrop()
                ?.into(avatarThumbnail)
        }

        fun bindListener(item: FacesModel, listener: OnCategoriesAdapterListener) {
            avatarThumbnail.setOnClickWithTracking { listener.onItemClick(item) }
        }

    }
}
