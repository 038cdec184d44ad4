/*
 * Recycle bin screen for files: supplies a vertical list layout, the root folder name from a
 * string resource, and a file adapter scoped to the host activity. It also keeps a lazily filled
 * cache of child views by id, which is emptied when the view is destroyed.
 */
package com.mivano.databox.biz.recyclebin

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.R

import unnamed.ContextUtils

class RecycleBinFileFragment : RecycleBinFragment() {

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getRootFileName(): String = ContextUtils.getString(R.string.dt_root_filename)

    override fun createAdapter(): RecycleBinFileAdapter{
        // requireActivity throws if the fragment is not attached, so this must only be called
        // while it is.
        return RecycleBinFileAdapter(requireActivity())
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null entry counts as not cached, so a missing id is looked up again on every call;
        // with no root view yet, null is returned.
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view
            if (root == null) return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here keeps the next view from getting views of the destroyed
        // hierarchy.
        clearViewCache()
    }

    companion object{
        private const val TAG = "RecycleBinAlbumFragment"

        /**
         * The drive id is stored under "extra_drive_id" in the arguments, so it is kept when the
         * fragment is recreated.
         */
        fun newInstance(driveId: String): RecycleBinFileFragment {
            return RecycleBinFileFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                }
            }
        }
    }
}
