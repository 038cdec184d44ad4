/*
 * Presents one list of shared-file items either as a compact list or as a grid by keeping two
 * child adapters and exposing whichever one `isGridView` selects through `adapter`. Data,
 * load-more state and listeners are pushed into both children so either can be shown at once after
 * a switch. Item reads and data-set notifications go only to the active child. The header view
 * lives on exactly one child at a time, and `updateViewType` moves it when the mode flips.
 */
package com.mivano.databox.community.share.receive

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.community.share.receive.adapter.ShareFileAdapter
import com.mivano.databox.community.share.receive.adapter.ShareFileCompactListAdapter
import com.mivano.databox.community.share.receive.adapter.ShareFileGridAdapter
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemObject

/**
 * Wraps a compact list adapter and a grid adapter, forwarding to the one matching [isGridView].
 */
class ShareReceiveFileAdapterWarp(var isGridView: Boolean = false, private val headView: View, var shareId: String?) :
    ShareFileAdapter() {

    private val mCompactListAdapter = ShareFileCompactListAdapter(shareId)
    private val mGridAdapter: ShareFileGridAdapter = ShareFileGridAdapter(shareId)
    private val mAllAdapter = arrayOf(mCompactListAdapter, mGridAdapter)

    /**
     * This block runs after the child adapters above are built, so the header goes onto whichever
     * child matches the starting `isGridView`.
     */
    init {
        adapter.addHeaderView(headView)
    }

    /**
     * This has no backing field and is read fresh each time, so flipping `isGridView` changes
     * which child every later call reaches.
     */
    val adapter: ShareFileAdapter
        get() {
            return if (isGridView) {
                mGridAdapter
            } else {
                mCompactListAdapter
            }
        }

    /**
     * The order matters: the header is removed from the old child before the flag flips and added
     * to the new child after it. Returns the new mode.
     */
    fun updateViewType(): Boolean {
        adapter.removeHeaderView(headView)
        isGridView = !isGridView
        adapter.addHeaderView(headView)
        return isGridView
    }

    override fun setNewData(data: MutableList<ShareReceiveItemObject>?) {
        // The grid child gets its own copy of the list, so the two children never hold the same
        // mutable list object. A null `data` reaches both children as null.
        mAllAdapter.forEach { it.setNewData(if (it === mCompactListAdapter) data else data?.toMutableList()) }
    }

    /**
     * Both children receive the same collection, so each one appends its own copy of the new
     * items.
     */
    override fun addData(newData: Collection<ShareReceiveItemObject?>) {
        mAllAdapter.forEach {
            it.addData(newData)
        }
    }

    override fun setEnableLoadMore(enable: Boolean) {
        mAllAdapter.forEach {
            it.setEnableLoadMore(enable)
        }
    }

    /**
     * Reads only the visible child. Both children are normally kept in step by the fan-out
     * methods.
     */
    override fun getData(): List<ShareReceiveItemObject?> {
        return adapter.data
    }

    override fun getItem(position: Int): ShareReceiveItemObject? {
        return adapter.getItem(position)
    }

    override fun setOnLoadMoreListener(
        requestLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener?,
        recyclerView: RecyclerView?
    ) {
        mAllAdapter.forEach {
            it.setOnLoadMoreListener(requestLoadMoreListener, recyclerView)
        }
    }

    override fun setOnItemChildClickListener(listener: BaseQuickAdapter.OnItemChildClickListener?) {
        mAllAdapter.forEach { it.setOnItemChildClickListener(listener) }
    }

    override fun loadMoreComplete() {
        mAllAdapter.forEach {
            it.loadMoreComplete()
        }
    }

    override fun loadMoreEnd(gone: Boolean) {
        mAllAdapter.forEach {
            it.loadMoreEnd(gone)
        }
    }

    /**
     * Only the visible child is notified. The hidden child's rows are rebuilt when it becomes
     * active again.
     */
    fun warpNotifyDataSetChanged() {
        adapter.tryNotifyDataSetChanged()
    }
}
