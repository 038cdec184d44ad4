/*
 * Album tab of the recycle bin. It fills RecycleBinFragment's hooks with a four-column grid, the
 * album adapter and the grid spacing decoration, and it swaps the empty view's icon and text for
 * album ones. Instances come from newInstance, which stores the drive id under the extra_drive_id
 * argument key.
 */
package com.mivano.databox.recyclebin.recycle

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.recyclebin.R

class RecycleBinAlbumFragment : RecycleBinFragment() {

    companion object {
        /**
         * The grid layout manager and the decoration both use this value, so the decoration's row
         * math matches the layout's columns.
         */
        const val SPAN_COUNT = 4

        fun newInstance(driveId: String?): RecycleBinAlbumFragment {
            return RecycleBinAlbumFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                }
            }
        }
    }

    override fun getTabName(): String = ContextUtils.getString(R.string.navigation_menu_album)
    override fun getFileSourcePage(): FileSourcePage = FileSourcePage.RECYCLEBIN_ALBUM

    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, SPAN_COUNT)

    override fun getRecycleBinAdapter(): RecycleBinAdapter = RecycleBinAlbumAdapter(requireActivity())

    override fun additionalConfig(recyclerView: RecyclerView) {
        // The cast expects the adapter from getRecycleBinAdapter to be attached already, so this
        // must run after the adapter is set on the RecyclerView.
        recyclerView.addItemDecoration(
            RecycleBinAlbumDecoration(
                activity, recyclerView.adapter as RecycleBinAlbumAdapter, SPAN_COUNT
            )
        )
        mEmptyView?.findViewById<ImageView>(R.id.ivEmptyIcon)?.setImageResource(R.drawable.ic_picture_64)
        mEmptyView?.findViewById<TextView>(R.id.tvEmptyList)?.setText(R.string.document_empty_title_no_album)
    }

}
