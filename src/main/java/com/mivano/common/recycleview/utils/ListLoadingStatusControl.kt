/*
 * Binds a Status to an optional SwipeRefreshLayout as well as the adapter. Refresh state changes
 * are posted for the next animation frame. The adapter changes from the base bind apply at once.
 */
package com.mivano.common.recycleview.utils

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.common.recycleview.adapter.BaseQuickAdapter

class ListLoadingStatusControl(
        val mAdapter: BaseQuickAdapter<*, *>,
        val mSwipeRefreshLayout: SwipeRefreshLayout?,
        val mEmptyView: View,
        val mErrorView: View? = null,
        val mInitView: View? = null) : AbsLoadingStatusControl() {

    fun bind(status: Status) {
        // The layout update lands after the adapter update; with a null layout only the adapter
        // changes.
        mSwipeRefreshLayout?.postOnAnimation {
            // Only LOADING shows the spinner and only LOCK disables pull-to-refresh; ERROR, for
            // example, stops the spinner but keeps refresh enabled.
            mSwipeRefreshLayout.isRefreshing = status == Status.LOADING
            mSwipeRefreshLayout.isEnabled = status != Status.LOCK
        }
        bind(status, mAdapter, mEmptyView, mErrorView, mInitView)
    }

    enum class Status {
        /**
         * 全锁, 滚动和上下拉监听( SwipeRefreshLayout )
         */
        LOCK,

        /**
         * 初始化( EmptyView )
         */
        INIT,

        /**
         * 正在加载 ( SwipeRefreshLayout )
         */
        LOADING,

        /**
         * 错误 ( EmptyView )
         */
        ERROR,

        /**
         * 空状态 ( EmptyView )
         */
        EMPTY,

        /**
         * 启用下拉加载更多
         */
        MORE,

        /**
         * 没有更多数据了, 默认为 end 视图 ( LoadMoreEndGone)
         */
        MORE_COMPLETE
    }
}
