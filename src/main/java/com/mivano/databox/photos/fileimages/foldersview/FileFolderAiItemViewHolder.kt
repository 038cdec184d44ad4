/*
 * Shows a horizontally scrolling row of AI items inside one outer list item. bind installs a
 * horizontal layout manager and the lazily created adapter, restores any saved scroll state, then
 * passes the data to the adapter. saveScrollState hands the layout manager's state to a callback,
 * and onDestroy forwards destruction to child holders.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.AiItemObject

class FileFolderAiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
    /**
     * Created on the first getAdapter call, then reused by every later bind of this holder.
     */
    private val adapterDelegate = lazy { FileFolderAiItemAdapter() }

    fun getAdapter(): FileFolderAiItemAdapter {
        return adapterDelegate.value
    }

    fun bind(data: AiItemObject, state: Parcelable?) {
        val context = recyclerView.context ?: itemView.context ?: return
        // A fresh layout manager is made on each bind, so scroll position carries over only
        // through the state argument.
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.adapter = getAdapter()
        state?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
        // Data is set after the restore, so the saved position is applied once items are laid out.
        getAdapter().setData(data)
    }

    fun saveScrollState(action: ((Parcelable?) -> Unit)) {
        val manager = recyclerView.layoutManager
        return action(manager?.onSaveInstanceState())
    }

    fun onDestroy() {
        val count = getAdapter().itemCount
        for (i in 0 until count) {
            // Only positions currently laid out return a holder; the rest give null and are
            // skipped.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            ((viewHolder as? LocationViewHolder))?.onDestroy()
        }
    }
}
