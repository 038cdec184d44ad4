/*
 * Configures the shared recycle bin fragment for the album. It supplies a 4-column grid, the album
 * adapter, the spacing decoration, the album empty-state icon and text, and the album title as the
 * root name. `newInstance` stores the drive id in the arguments under "extra_drive_id".
 */
package com.mivano.databox.biz.recyclebin

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import unnamed.ResourceUtil

class RecycleBinAlbumFragment : RecycleBinFragment() {

    override fun onRecyclerViewCreated(recyclerView: RecyclerView) {
        // The cast relies on the adapter being the one `createAdapter` returns.
        val recyclerViewAdapter = recyclerView.adapter as RecycleBinAlbumAdapter
        // The decoration and the layout manager use the same `SPAN_COUNT`, so the decoration's
        // last-row check matches the real grid.
        val spanCount = SPAN_COUNT
        val decoration = RecycleBinAlbumDecoration(activity, recyclerViewAdapter, spanCount)
        recyclerView.addItemDecoration(decoration)
        emptyView?.findViewById<ImageView>(R.id.ivEmptyIcon)?.setImageResource(R.drawable.ic_picture_64)
        emptyView?.findViewById<TextView>(R.id.tvEmptyList)?.setText(R.string.document_empty_title_no_album)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, SPAN_COUNT)
    }

    override fun createAdapter(): RecycleBinAdapter {
        // Passing the activity as the `ViewModelStoreOwner` scopes the adapter's view models to
        // the host activity, not to this fragment.
        return RecycleBinAlbumAdapter(requireActivity())
    }

    override fun getRootFileName(): String {
        return ResourceUtil.getString(R.string.permission_request_dialog_item_title_album)
    }

    companion object {
        private const val TAG = "RecycleBinAlbumFragment"

        private const val SPAN_COUNT = 4

        fun newInstance(driveId: String): RecycleBinAlbumFragment {
            return RecycleBinAlbumFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                }
            }
        }
    }
}
