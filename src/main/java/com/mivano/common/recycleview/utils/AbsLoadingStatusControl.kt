/*
 * Maps a list loading Status onto a BaseQuickAdapter. LOCK and LOADING disable load-more, MORE
 * enables it and MORE_COMPLETE calls loadMoreEnd. EMPTY, ERROR and INIT swap the adapter's empty
 * view.
 */
package com.mivano.common.recycleview.utils

import android.view.View
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status

/**
 * <pre>
 *     desc  :   RecyclerView 加载状态, 错误的话使用 errorView 控制
 * </pre>
 */
abstract class AbsLoadingStatusControl {

    /**
     * Each branch touches only one adapter setting, so for example EMPTY after LOCK leaves
     * load-more disabled.
     */
    fun bind(status: Status,
             mAdapter: BaseQuickAdapter<*, *>,
             mEmptyView: View,
             mErrorView: View? = null,
             mInitView: View? = null) {
        when (status) {
            Status.LOCK -> {
                mAdapter.setEnableLoadMore(false)
            }
            Status.EMPTY -> {
                mAdapter.emptyView = mEmptyView
            }
            Status.ERROR -> {
                // Without an error view, ERROR keeps whatever empty view was set before.
                if (mErrorView != null) {
                    mAdapter.emptyView = mErrorView
                }
            }
            Status.INIT -> {
                // Likewise INIT with no init view changes nothing.
                if (mInitView != null) {
                    mAdapter.emptyView = mInitView
                }
            }
            Status.LOADING -> {
                mAdapter.setEnableLoadMore(false)
            }
            Status.MORE -> {
                mAdapter.setEnableLoadMore(true)
            }
            Status.MORE_COMPLETE -> {
                mAdapter.loadMoreEnd()
            }
        }
    }

}
