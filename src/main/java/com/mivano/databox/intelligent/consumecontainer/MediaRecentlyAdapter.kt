/*
 * Generic RecyclerView adapter that owns a mutable item list and builds view holders by reflection
 * from the given holder class. setData replaces the whole list and redraws every row. Binding
 * fetches the item by position and fills a row only when its item is a FileObject, showing the
 * item's name and a fixed default audio cover. The hosting BaseActivity is kept in a field only
 * while the adapter is attached.
 */
package com.mivano.databox.intelligent.consumecontainer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.intelligent.R

open class MediaRecentlyAdapter<T, VH : MediaRecentlyAdapter.Companion.MediaRecentlyHolder>(
    val data: MutableList<T> = mutableListOf(),
    val viewHolderClass: Class<VH>,
    var onClickListener: Consumer<T>? = null,
) :
    RecyclerView.Adapter<VH>() {
    companion object {
        /**
         * Every row layout must contain ivImg and tvName, because both are looked up as non-null
         * views when the holder is built.
         */
        open class MediaRecentlyHolder(val item: View) : RecyclerView.ViewHolder(item) {
            val ivImg: ImageView = item.findViewById(R.id.ivImg)
            val tvName: TextView = item.findViewById(R.id.tvName)
        }
    }

    var activity: BaseActivity? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.context is BaseActivity) {
            activity = recyclerView.context as BaseActivity
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach so the adapter keeps no activity reference afterwards.
        activity = null
    }

    fun setData(updateData: List<T>?) {
        data.clear()
        // A null argument just empties the list.
        updateData?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // VH needs a public constructor that takes a single View, or this call throws.
        return viewHolderClass.getConstructor(View::class.java)
            .newInstance(
                LayoutInflater.from(parent.context).inflate(itemResourceId, parent, false)
            )
    }

    open val itemResourceId: Int
        get() = R.layout.item_consume_recently_audio

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItemByPosition(position) ?: return
        val ctx = holder.itemView.context ?: return
        if (item is FileObject) {
            holder.tvName.text = item.name ?: ""
            GlideExt.buildGlideRequest(ctx)
                ?.load(R.drawable.ic_audio_cover_default)
                ?.into(holder.ivImg)
        }
    }

    open fun getItemByPosition(position: Int): T? {
        // Returns null for NO_POSITION or an index past the end, so onBindViewHolder leaves that
        // row untouched.
        return if (position != RecyclerView.NO_POSITION && position < data.size) data[position] else null
    }

    open fun <T : View> getView(holder: MediaRecentlyHolder, id: Int): T? {
        return holder.item.findViewById<T>(id)
    }
}
