/*
 * RecyclerView adapter that lists saved CollectModel entries, each with a title, a favicon
 * thumbnail and a delete button. The adapter clears and refills the list passed to its
 * constructor, so a caller holding that list sees the same changes. onBindViewHolder fetches the
 * row's model through getCollectModel, loads the favicon with Glide and routes both clicks to the
 * optional listener.
 */
package com.mivano.databox.webview.bookmark

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.log.TraceUtil
import com.mivano.databox.webview.R
import com.mivano.databox.webview.rpc.idl.CollectModel

class CollectAdapter(val data: MutableList<CollectModel>, var collectActionListener: CollectActionListener? = null) :
    RecyclerView.Adapter<CollectAdapter.ViewHolder>() {

    fun setData(taskList: List<CollectModel>) {
        data.clear()
        data.addAll(taskList)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_collect_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the holder showing whatever it was last bound with.
        val collectModel = getCollectModel(position) ?: return
        holder.tvName.text = collectModel.title ?: ""
        try {
            // Use the site's favicon as the thumbnail
            val uri = Uri.parse(collectModel.url)
            val favicon = "https://${uri.host}/favicon.ico"
            holder.buildGlideRequest()?.load(favicon)?.error(R.drawable.img_web_url)?.into(holder.ivThumbnail)
        } catch (e: Exception) {
            // Only the thumbnail is skipped, and the click handlers below are still set.
            TraceUtil.error("CollectAdapter", "Uri.parse", e)
        }
        // Handlers are set again on each bind so that a recycled holder reports its current model.
        holder.layoutCollection.setOnClickWithTracking {
            collectActionListener?.onClickCollectionItem(collectModel)
        }
        holder.tvDelete.setOnClickWithTracking {
            collectActionListener?.onDeleteCollection(collectModel)
        }
    }

    override fun getItemCount(): Int = data.size

    fun getCollectModel(position: Int): CollectModel? {
        // Returns null for NO_POSITION or for an index at or past the end.
        return if (position != RecyclerView.NO_POSITION && position < itemCount) {
            data[position]
        } else null
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface CollectActionListener {
        fun onClickCollectionItem(collectModel: CollectModel) {}
        fun onDeleteCollection(collectModel: CollectModel) {}
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val layoutCollection: ViewGroup = view.findViewById(R.id.layoutCollection)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDelete: TextView = view.findViewById(R.id.tvDelete)
        val ivThumbnail: ImageView = view.findViewById(R.id.ivCollect)
    }
}
