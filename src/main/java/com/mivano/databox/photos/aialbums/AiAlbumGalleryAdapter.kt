/*
 * Shows a list of AiAlbumModel entries as cards in a RecyclerView with a single view type. The
 * screen passes the whole album list to setData, which replaces the rows and redraws them all.
 * Each ItemViewHolder shows the album's cover thumbnail, name, item count and "updated" label, and
 * passes taps to the listener given to the constructor.
 */
package com.mivano.databox.photos.aialbums

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel

class AiAlbumGalleryAdapter(val listener: IAllAlbumsAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list: setData copies items into it, so later changes to the caller's
     * list do not show until setData is called again.
     */
    private val data = mutableListOf<AiAlbumModel>()

    interface IAllAlbumsAdapterListener {

        fun onItemClick(albumItem: AiAlbumModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_gallery_ai_album,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(data[position])
    }

    fun setData(items: List<AiAlbumModel>) {
        // Clear and add all replaces the content; an empty list leaves zero rows, and
        // notifyDataSetChanged rebinds every visible row.
        this.data.clear()
        this.data.addAll(items)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The view lookups are lazy, so each holder looks up its views once, on first bind, and
         * keeps them.
         */
        private val cover: ImageView by lazy { itemView.findViewById(R.id.cover) }
        private val name: TextView by lazy { itemView.findViewById(R.id.title_tv) }
        val count: TextView by lazy { itemView.findViewById(R.id.counter_tv) }
        val label: ImageView by lazy { itemView.findViewById(R.id.album_label) }

        fun bind(albumModel: AiAlbumModel) {
            val coverObject = FileObject.fromModel(albumModel.cover)
            name.text = albumModel.name
            // The count string is formatted with total, so a total of 12 fills 12 into
            // album_count_zhang.
            count.text = itemView.resources.getString(
                R.string.album_count_zhang,
                albumModel.total
            )
            // Visibility is set both ways because holders are recycled; otherwise a reused row
            // could keep a previous album's label.
            label.visibility = if (albumModel.updated) View.VISIBLE else View.GONE
            label.setImageResource(R.drawable.ai_album_updated_label)
            // The ?. chain loads nothing when buildGlideRequest returns null; a null coverObject
            // passes null to load.
            GlideExt.buildGlideRequest(cover)?.load(
                coverObject?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.MIDDLE)
            )?.into(cover)
            // The click handler is set again on every bind, so a recycled view reports the album
            // it currently shows.
            itemView.setOnClickWithTracking {
                listener.onItemClick(albumModel)
            }
        }
    }

}
