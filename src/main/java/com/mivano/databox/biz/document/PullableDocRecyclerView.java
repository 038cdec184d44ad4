/*
 * Document list that tells a pull-to-refresh parent it may refresh. isAtTop is true only when
 * canRefresh is set and item 0 is completely visible under a grid or linear layout manager. With
 * any other manager, or none, it answers false.
 */
package com.mivano.databox.biz.document;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.widgets.PullToRefreshLayout;

public class PullableDocRecyclerView extends RecyclerView implements PullToRefreshLayout.PullableChild {

    /**
     * Gates refresh: while false, isAtTop stays false even at the top.
     */
    public boolean canRefresh;

    public PullableDocRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PullableDocRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableDocRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isAtTop() {
        // The grid case is tested first; a plain LinearLayoutManager falls to the next branch.
        if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && canRefresh;
        } else if (getLayoutManager() instanceof LinearLayoutManager){
            // An empty list reports NO_POSITION (-1), which fails the == 0 test.
            return ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && canRefresh;
        }
        return false;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }
}
