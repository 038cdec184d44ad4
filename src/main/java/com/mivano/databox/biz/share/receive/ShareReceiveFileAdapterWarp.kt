/*
 * Keeps a list adapter and a grid adapter side by side and presents them as one ShareFileAdapter,
 * so the caller can switch layouts without reloading. New data, appended data, load-more state and
 * listeners go to both adapters. Reads and refreshes go only to the adapter selected by
 * isGridView. The header view is attached to one adapter at a time and moves across in
 * toggleLayout, because a View can have only one parent.
 */
package com.mivano.databox.biz.share.receive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.biz.share.adapter.ShareFileAdapter
import com.mivano.databox.biz.share.adapter.ShareFileGridAdapter
import com.mivano.databox.biz.share.adapter.ShareFileListAdapter
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import unnamed.ListItem2

class ShareReceiveFileAdapterWarp(isGridView:Boolean = false, private val headView: View) :
    ShareFileAdapter() {
    private var isGridView: Boolean = isGridView
    private val listAdapter = ShareFileListAdapter()
    private val gridAdapter = ShareFileGridAdapter()
    /**
     * Sets the order in which every broadcast method reaches the adapters; setNewData identifies
     * listAdapter by reference.
     */
    private val adapterList = arrayOf<ShareFileAdapter>(listAdapter, gridAdapter)

    /**
     * Returns the active adapter's list; after setNewData both lists hold the same items but are
     * distinct objects.
     */
    override fun getData(): MutableList<ListItem2> {
        return getAdapter().data
    }

    override fun loadMoreComplete() {
        // Like loadMoreEnd, this reaches both adapters.
        for (it in adapterList) {
            it.loadMoreComplete()
        }
    }

    override fun loadMoreEnd(gone: Boolean) {
        for (it in adapterList) {
            it.loadMoreEnd(gone)
        }
    }

    fun getAdapter(): ShareFileAdapter {
        return if (isGridView) {
            gridAdapter
        } else {
            listAdapter
        }
    }

    override fun getItem(position: Int): ListItem2? {
        return getAdapter().getItem(position)
    }

    override fun addData(list: Collection<ListItem2>) {
        for (it in adapterList) {
            it.addData(list)
        }
    }

    override fun setEnableLoadMore(enable: Boolean) {
        for (it in adapterList) {
            it.setEnableLoadMore(enable)
        }
    }

    override fun setNewData(data: MutableList<ListItem2>?) {
        for (it in adapterList) {
            // The list adapter gets the caller's list and the grid adapter gets a copy, so the two
            // adapters never mutate one shared list; a null stays null for both.
            it.setNewData(if (it === listAdapter) data else data?.toMutableList())
        }
    }

    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener?) {
        for (it in adapterList) {
            it.onItemChildClickListener = listener
        }
    }

    override fun setOnLoadMoreListener(
        requestLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener?,
        lv: RecyclerView?
    ) {
        for (it in adapterList) {
            it.setOnLoadMoreListener(requestLoadMoreListener, lv)
        }
    }

    fun isGridMode() : Boolean{
        return isGridView
    }

    /**
     * Changes the mode, moving the header through toggleLayout when the mode differs.
     */
    fun setGridMode(gridMode :Boolean){
        if (gridMode != isGridView) {
            toggleLayout()
        }
    }

    /**
     * The order matters: the header is removed from the current adapter before the flag flips and
     * added to the new adapter after. The method returns the new mode.
     */
    fun toggleLayout(): Boolean {
        getAdapter().removeHeaderView(headView)
        isGridView = !isGridView
        getAdapter().addHeaderView(headView)
        return isGridView
    }

    /**
     * Notifies only the visible adapter; the hidden one is not refreshed here.
     */
    fun refreshData(){
        getAdapter().notifyDataSetChanged()
    }
    init {
        // Attaches the header to the adapter that matches the constructor flag, which gives
        // toggleLayout a header to move.
        getAdapter().addHeaderView(headView)
    }
}
