/*
 * Keeps its own list of AppInfoItem, which setData replaces wholesale. Each item is bound into an
 * item_cloud_service row showing its logo and name. A tap on the row root is forwarded to
 * onClickAppListener, which the activity supplies.
 */
package com.mivano.databox.mine.applicationlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.mine.R
import com.mivano.databox.mine.service.idl.appList.AppInfoItem

internal class CloudServiceAdapter constructor(
    var onClickAppListener: Consumer<AppInfoItem>? = null
) : RecyclerView.Adapter<CloudServiceAdapter.ServiceHolderView>() {

    /**
     * The adapter owns this list, and setData copies into it. Later changes to the caller's list
     * therefore do not affect the grid.
     */
    private val data: MutableList<AppInfoItem> = mutableListOf()

    /**
     * A null argument clears the grid. notifyDataSetChanged then rebinds every row, because no
     * per-item diff is computed.
     */
    fun setData(data: List<AppInfoItem>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolderView {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_cloud_service,
            parent,
            false
        )
        return ServiceHolderView(view)
    }

    override fun onBindViewHolder(holder: ServiceHolderView, position: Int) {
        // Positions outside the list leave the holder unbound.
        if (position < 0 || position >= data.size) {
            return
        }
        val service = data[position]
        // Each ?. step can skip the load, for example when buildGlideRequest returns null.
        GlideExt.buildGlideRequest(holder)?.load(service.appInfo.logo)?.into(holder.imgIcon)
        holder.tvName.text = service.appInfo.name
        // The click handler is reattached on every bind, so a recycled holder always reports its
        // current item.
        holder.recentRoot.setOnClickWithTracking {
            // The listener is read at tap time, so reassigning onClickAppListener also changes the
            // behaviour of rows already on screen.
            onClickAppListener?.accept(service)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The child views are looked up once, when the holder is created, and reused on every bind.
     */
    class ServiceHolderView constructor(val view: View) : RecyclerView.ViewHolder(view) {
        val imgIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val recentRoot: ViewGroup = view.findViewById(R.id.recentRoot)
    }
}
