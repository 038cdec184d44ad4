/*
 * Unlike NoLastDividerItemDecoration, every child, the last one included, gets a gap to its right
 * as wide as the drawable, and onDraw paints the drawable into it over the list's height inside
 * its padding. A null drawable gives no gap and no painting.
 */
package com.taobao.taopai.business.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider after each item of a horizontal list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public SimpleDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a null drawable the gap is 0 px wide.
        outRect.set(0, 0, null == divider ? 0 : divider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null == divider) {
            return;
        }
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            int left = child.getRight();
            divider.setBounds(left, parent.getPaddingTop(),
                    left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            divider.draw(c);
        }
    }
}
