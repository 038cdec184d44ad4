/*
 * Recycler list that reports to a pull-to-refresh parent whether it is at its top. isAtTop answers
 * true only while autoBackUp, set through setAutoBackUp, is on and item 0 is completely visible.
 * It handles staggered-grid and linear managers; grid managers are linear subclasses.
 */
package com.mivano.databox.biz.album.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivano.databox.widgets.PullToRefreshLayout;

public class AlbumRecyclerView extends RecyclerView implements PullToRefreshLayout.PullableChild {
    /**
     * Acts as a gate: while false, isAtTop returns false whatever the scroll position.
     */
    public boolean autoBackUp;

    public AlbumRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isAtTop() {
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate an array with one entry per span. Only span 0
            // is tested, so item 0 must be fully shown there.
            int[] firstVisiblePositions = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(null);
            if (firstVisiblePositions.length != 0) {
                if (firstVisiblePositions[0] == 0 && autoBackUp) {
                    return true;
                }
            }
        } else if (getLayoutManager() instanceof LinearLayoutManager){
            // An empty adapter yields NO_POSITION (-1), so the result is false.
            if (((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0 && autoBackUp) {
                return true;
            }
        }
        // A missing or unrecognised layout manager also reaches here.
        return false;
    }

    public void setAutoBackUp(boolean autoBackUp) {
        this.autoBackUp = autoBackUp;
    }
}
