/*
 * Gives every item of a horizontal list a left gap except the one at adapter position 0.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal form of ListItemVerticalDecoration: with space 16, three items get lefts 0, 16, 16.
 */
public class ListItemHorizontalDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public ListItemHorizontalDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // An item being removed reports NO_POSITION, which is not 0, so it also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space;
        } else {
            outRect.left = 0;
        }
    }
}
