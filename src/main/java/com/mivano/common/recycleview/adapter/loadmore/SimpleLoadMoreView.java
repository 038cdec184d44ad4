/*
 * Binds the load-more footer to one fixed layout resource and its loading, failure and end child
 * ids, so each status has a real view to show or hide.
 */
package com.mivano.common.recycleview.adapter.loadmore;

import com.mivano.databox.R;

public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
