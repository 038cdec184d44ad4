/*
 * Concrete footer that points the base class at the refresh load-more layout and its loading, fail
 * and end child views. Counts stay at their zero defaults, so under STATUS_END its end view stays
 * hidden.
 */
package com.mivano.databox.recycleview.adapter.loadmore;

import com.mivano.databox.R;

public class SimpleLoadMoreView extends LoadMoreView  {

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
